package h.i.b.b;

/**
 * Stand-in for the access marker that the video player's MediaItem constructors take as their last
 * argument (ExoPlayer 2, shrunk name; the files pass null). It has no instances.
 */
public final class r2$a {
    private r2$a() {
    }
}
