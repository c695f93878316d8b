/*
 * Stateless singleton that calls clear() on the CueQueue it receives; any other argument type
 * fails the cast.
 */
package app.cues.ui;

import app.playback.ui.cuecontrol.CueQueue;

import java8.util.function.Consumer;

public final class ClearConsumer implements Consumer {
    public static final ClearConsumer INSTANCE = new ClearConsumer();

    @Override
    public final void accept(Object obj) {
        ((CueQueue) obj).clear();
    }
}
