/*
 * Countdown timer for a ProductOfferingFragment. Each tick reports the whole seconds left to the
 * fragment. On finish it hides the cue view if the fragment asks for that, clears the app's
 * current cue id, resets whatever CueLoader::load yields from the playback value, and then stops
 * playback.
 */
package app.cues.ui;

import android.os.CountDownTimer;

import app.core.state.AppState;
import app.ui.util.UiUtils;
import app.playback.ui.cuecontrol.CueLoader;
import app.main.ui.cues.ProductOfferingFragment;

import java.util.concurrent.TimeUnit;

import l.a.s_2;

public class OfferCountdown extends CountDownTimer {
    public final ProductOfferingFragment owner;

    @Override
    public void onFinish() {
        if (this.owner.shouldHideCueView()) {
            UiUtils.hide(this.owner.getCueView());
        }
        AppState.instance.nullCueId();
        s_2 playbackOptional = this.owner.getPlaybackOptional().f(CueLoader::load);
        ResetConsumer resetConsumer = ResetConsumer.INSTANCE;
        Object value = playbackOptional.a;
        if (value != null) {
            resetConsumer.accept(value);
        }
        this.owner.stopPlayback();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ProductOfferingFragment cueFragment = this.owner;
        // toSeconds truncates, so 2999 ms left is reported as 2 seconds.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        cueFragment.updateCountdown(seconds);
    }

    public OfferCountdown(ProductOfferingFragment cueFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = cueFragment;
    }
}
