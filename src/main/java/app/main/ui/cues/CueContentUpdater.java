package app.main.ui.cues;

import app.cues.ui.OfferScreenUpdater;

import java8.util.function.Consumer;

/** Fills the screen from the offering, then asks the store to list the products it shows. */
public final class CueContentUpdater implements Consumer {

    public final ProductOfferingFragment fragment;

    public CueContentUpdater(ProductOfferingFragment productOfferingFragment) {
        fragment = productOfferingFragment;
    }

    @Override
    public final void accept(Object content) {
        new OfferScreenUpdater(fragment).accept(content);
        fragment.purchaseViewModel.billing.query(fragment.productsLayout.products);
    }
}
