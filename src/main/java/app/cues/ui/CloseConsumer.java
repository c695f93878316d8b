package app.cues.ui;

import app.playback.ui.cuecontrol.CueController;

import l.a.i0.d;

/**
 * Stateless shared instance; the argument must be a CueController, which is closed.
 */
public final class CloseConsumer implements d {
    public static final CloseConsumer INSTANCE = new CloseConsumer();

    @Override
    public final void accept(Object obj) {
        ((CueController) obj).close();
    }
}
