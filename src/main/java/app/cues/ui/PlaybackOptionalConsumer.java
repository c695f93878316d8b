/*
 * Restarts the offering's countdown each time a session is handed in, taking its length from the
 * offering.
 */
package app.cues.ui;

import app.main.ui.cues.ProductOfferingFragment;

import java8.util.function.Consumer;

/** With the offering shown over a session: its countdown starts, when it has one. */
public final class PlaybackOptionalConsumer implements Consumer {

    public final ProductOfferingFragment fragment;

    public PlaybackOptionalConsumer(ProductOfferingFragment cueFragment) {
        fragment = cueFragment;
    }

    @Override
    public final void accept(Object session) {
        // Any running timer is cancelled first, so repeated calls never leave two countdowns
        // ticking.
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            fragment.countDownTimer = null;
        }
        int seconds = fragment.offering.getCountdown();
        if (seconds > 0) {
            // A countdown of 15 gives a 15000 ms timer that ticks every 1000 ms. Zero or less
            // starts no timer.
            fragment.countDownTimer = new OfferCountdown(fragment, seconds * 1000L, 1000L).start();
        }
    }
}
