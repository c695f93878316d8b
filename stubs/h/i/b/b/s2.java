package h.i.b.b;

/**
 * Stand-in for the video player's MediaMetadata (ExoPlayer 2, shrunk name). {@code W} is the empty
 * one, the only one the files use.
 */
public final class s2 {
    public static final s2 W = new s2(null);

    public final CharSequence title;

    public s2(CharSequence title) {
        this.title = title;
    }
}
