package h.i.b.b;

/**
 * Stand-in for the video player's PlaybackParameters (ExoPlayer 2, shrunk name): speed and pitch.
 * The stand-in player always plays at normal speed.
 */
public final class a3 {
    public static final a3 DEFAULT = new a3(1.0f, 1.0f);

    public final float speed;
    public final float pitch;

    public a3(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
