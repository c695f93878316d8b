package app.main.ui.cues;

import app.cues.ui.CuePackagesLoader;

import java8.util.function.Consumer;

/** The session is ready: the offering is shown from the session's cue. */
public final class ProductOfferingContentUpdater implements Consumer {

    public final ProductOfferingFragment fragment;

    public ProductOfferingContentUpdater(ProductOfferingFragment productOfferingFragment) {
        fragment = productOfferingFragment;
    }

    @Override
    public final void accept(Object session) {
        new CuePackagesLoader(fragment).accept(session);
    }
}
