/*
 * Sets an AdFragment's ad counter label from the AdSession's ad count and position.
 */
package app.cues.ui;

import com.toongoggles.a.R;

import app.cues.session.AdSession;

import java.util.Locale;

import java8.util.function.Consumer;

public final class AdCountConsumer implements Consumer {

    public final AdFragment fragment;

    @Override
    public final void accept(Object object) {
        final AdFragment adFragment = fragment;
        final AdSession adSession = (AdSession) object;
        int count = adSession.getAdCount();
        int position = adSession.getAdPosition();
        // Hidden counting, or a single ad, gives just the advertisement string. For position 2 of
        // count 3 with showAdCount set, it gives that string followed by "2 / 3". A count of 0 or
        // less, a position past the count, or showAdCount unset leaves the label unchanged.
        if (!adFragment.hideAdCount && count != 1) {
            if (count > 1 && position <= count && adFragment.showAdCount) {
                adFragment.adCountView.setText(String.format(Locale.getDefault(), "%s %d / %d",
                        adFragment.L0(R.string.advertisement), position, count));
            }
        } else {
            adFragment.adCountView.setText(R.string.advertisement);
        }
    }

    public AdCountConsumer(AdFragment adFragment) {
        fragment = adFragment;
    }
}
