/*
 * Consumer that ignores its argument and asks the ProductOfferingFragment for its cue packages; a
 * present package goes to a new PackageContentSwitch for that fragment, otherwise nothing happens.
 */
package app.cues.ui;

import com.prinorix.entity.CODESContentObject;

import app.main.ui.cues.ProductOfferingFragment;

import java8.util.function.Consumer;
import l.a.s_2;

public final class CuePackagesLoader implements Consumer {

    public final ProductOfferingFragment fragment;

    @Override
    public final void accept(Object t) {
        s_2<CODESContentObject> optionalCuePackage = fragment.getCuePackages();
        PackageContentSwitch contentSwitch = new PackageContentSwitch(fragment);
        Object cuePackage = optionalCuePackage.a;
        if (cuePackage != null) {
            contentSwitch.accept(cuePackage);
        }




    }

    public CuePackagesLoader(ProductOfferingFragment offerFragment) {
        fragment = offerFragment;
    }
}
