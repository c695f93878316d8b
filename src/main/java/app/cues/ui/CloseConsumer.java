/*
 * Stateless singleton that calls close() on the CueController it receives; other argument types
 * fail the cast.
 */
package app.cues.ui;

import app.playback.ui.cuecontrol.CueController;

import java8.util.function.Consumer;

public final class CloseConsumer implements Consumer {
    public static final CloseConsumer INSTANCE = new CloseConsumer();

    @Override
    public final void accept(Object obj) {
        ((CueController) obj).close();
    }
}
