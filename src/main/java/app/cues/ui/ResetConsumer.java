package app.cues.ui;

import app.playback.data.Resettable;

import l.a.i0.d;

/**
 * Stateless shared instance; the argument must be Resettable.
 */
public final class ResetConsumer implements d {
    public static final ResetConsumer INSTANCE = new ResetConsumer();

    @Override
    public final void accept(Object obj) {
        ((Resettable) obj).reset();
    }
}
