package h.i.b.b.e4;

/**
 * Stand-in for the video player's StreamKey (ExoPlayer 2, shrunk name): names one stream of a
 * manifest (period, group, stream).
 */
public final class c {
    public final int periodIndex;
    public final int groupIndex;
    public final int streamIndex;

    public c(int periodIndex, int groupIndex, int streamIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }
}
