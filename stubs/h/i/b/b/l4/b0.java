package h.i.b.b.l4;

/**
 * Stand-in for the video player's VideoSize (ExoPlayer 2, shrunk name): width and height in pixels.
 */
public final class b0 {
    public static final b0 UNKNOWN = new b0(0, 0);

    public final int width;
    public final int height;

    public b0(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
