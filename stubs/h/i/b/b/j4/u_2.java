package h.i.b.b.j4;

/**
 * Stand-in for the video player's DefaultBandwidthMeter (ExoPlayer 2, shrunk name). The stand-in
 * transfers nothing, so the estimate stays at its initial value.
 */
public final class u_2 {
    /** The initial estimate, in bits per second. */
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000L;

    public u_2() {
    }

    public long getBitrateEstimate() {
        return DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }
}
