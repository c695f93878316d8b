package h.i.b.b.h4;

/**
 * Stand-in for the video player's AdaptiveTrackSelection (ExoPlayer 2, shrunk name); only its
 * Factory {@code b} is used: it tells the track selector to pick adaptive video selections (all the
 * sizes that fit the limits, rather than one).
 */
public final class p_2 {
    private p_2() {
    }

    /** AdaptiveTrackSelection.Factory. */
    public static final class b {
        public b() {
        }
    }
}
