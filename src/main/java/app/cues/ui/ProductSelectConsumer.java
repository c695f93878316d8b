/*
 * Singleton that resets the CueController it receives and then sets it to step 1, so the step
 * always lands on a freshly reset controller.
 */
package app.cues.ui;

import app.playback.ui.cuecontrol.CueController;

import java8.util.function.Consumer;

public final class ProductSelectConsumer implements Consumer {
    public static final ProductSelectConsumer INSTANCE = new ProductSelectConsumer();

    @Override
    public final void accept(Object obj) {
        CueController cueController = (CueController) obj;
        cueController.reset();
        cueController.setStep(1);
    }
}
