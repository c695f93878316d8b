package h.i.b.b.j4;

/**
 * Stand-in for the video player's DefaultLoadErrorHandlingPolicy (ExoPlayer 2, shrunk name): how
 * often a failed load is retried. The stand-in loads nothing, so it is only kept.
 */
public final class y {
    public final int minimumLoadableRetryCount;

    public y(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }
}
