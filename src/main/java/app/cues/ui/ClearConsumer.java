package app.cues.ui;

import app.playback.ui.cuecontrol.CueQueue;

import l.a.i0.d;

/**
 * Stateless shared instance; the argument must be a CueQueue, which is cleared.
 */
public final class ClearConsumer implements d {
    public static final ClearConsumer INSTANCE = new ClearConsumer();

    @Override
    public final void accept(Object obj) {
        ((CueQueue) obj).clear();
    }
}
