/*
 * Singleton that calls finish() on the CueQueue it receives; other argument types fail the cast.
 */
package app.cues.ui;

import app.playback.ui.cuecontrol.CueQueue;

import java8.util.function.Consumer;

public final class ResultEndConsumer implements Consumer {
    public static final ResultEndConsumer INSTANCE = new ResultEndConsumer();

    @Override
    public final void accept(Object obj) {
        ((CueQueue) obj).finish();
    }
}
