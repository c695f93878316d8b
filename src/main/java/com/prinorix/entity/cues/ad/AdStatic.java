package com.prinorix.entity.cues.ad;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.VAST;

/**
 * A static (image) ad: the package of an ad cue shown without a video.
 */
public class AdStatic extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    private AdPackage firstPackage;
    // Where a click is reported (its click-throughs), or null.
    private VAST vast;

    /** Never null: an ad sent without a package gives an empty one (no click URL). */
    public AdPackage getFirstPackage() {
        return firstPackage != null ? firstPackage : new AdPackage();
    }

    public VAST getVast() {
        return vast;
    }
}
