package app.cues.ui;

import com.prinorix.entity.cues.ProductOffering;

import app.main.ui.cues.CueContentUpdater;
import app.main.ui.cues.ProductOfferingFragment;

import java8.util.function.Consumer;

/** Shows the cue's package on the offering screen when it is a product offering. */
public final class PackageContentSwitch implements Consumer {

    public final ProductOfferingFragment fragment;

    public PackageContentSwitch(ProductOfferingFragment offerFragment) {
        fragment = offerFragment;
    }

    @Override
    public final void accept(Object object) {
        if (object instanceof ProductOffering) {
            new CueContentUpdater(fragment).accept(object);
        }
    }
}
