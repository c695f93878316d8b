/*
 * Singleton that calls reset() on any Resettable; OfferCountdown applies it to what
 * CueLoader::load yields.
 */
package app.cues.ui;

import app.playback.data.Resettable;

import java8.util.function.Consumer;

public final class ResetConsumer implements Consumer {
    public static final ResetConsumer INSTANCE = new ResetConsumer();

    @Override
    public final void accept(Object obj) {
        ((Resettable) obj).reset();
    }
}
