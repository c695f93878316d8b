/*
 * Each option button gets its own listener holding its option. A click tries the option's link
 * first, then a close action, then treats the action as a route.
 */
package app.cues.ui;

import android.text.TextUtils;
import android.view.View;

import com.prinorix.entity.cues.ProductOfferingOption;

import app.main.ui.cues.ProductOfferingFragment;
import app.navigation.LinkOpener;

/** An option button of the offering: its link opens, "close" closes the offering, another action is a route. */
public final class OfferOptionClickListener implements View.OnClickListener {

    public final ProductOfferingFragment fragment;
    public final ProductOfferingOption option;

    public OfferOptionClickListener(ProductOfferingFragment offerFragment, ProductOfferingOption option) {
        fragment = offerFragment;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        // A non-empty link wins even when the action is "close".
        if (!TextUtils.isEmpty(option.getLink())) {
            LinkOpener.openLink(option.getLink());
        } else if (OptionFilter.INSTANCE.test(option)) {
            // The cue is cancelled before the offering closes.
            fragment.onCancelled();
            fragment.closeOffering();
        } else {
            LinkOpener.open(option.getAction());
        }
    }
}
