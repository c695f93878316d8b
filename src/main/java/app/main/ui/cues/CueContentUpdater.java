package app.main.ui.cues;

import app.cues.ui.OfferScreenUpdater;

import l.a.i0.d;

/** Fills the screen from the offering, then asks the store to list the products it shows. */
public final class CueContentUpdater implements d {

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
