package h.i.b.b;

import h.i.b.b.k4.u_2;

/**
 * Stand-in for the video player's volume-changed event (ExoPlayer 2, shrunk name): tells a
 * listener the new volume (onVolumeChanged, {@code L}).
 */
public final class r_2 implements u_2.Event<b3.d> {
    private final float volume;

    public r_2(float volume) {
        this.volume = volume;
    }

    @Override
    public void invoke(b3.d listener) {
        listener.L(volume);
    }
}
