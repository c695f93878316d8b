package com.prinorix.entity.cues.ad;

import com.prinorix.entity.CODESContentObject;

/**
 * A video ad that offers two packages to choose from, each with its own teaser.
 */
public class AdOpVideo extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    private AdPackage firstPackage;
    private AdPackage secondPackage;

    /** Never null: a missing package gives an empty one. */
    public AdPackage getFirstPackage() {
        return firstPackage != null ? firstPackage : new AdPackage();
    }

    /** Never null: a missing package gives an empty one. */
    public AdPackage getSecondPackage() {
        return secondPackage != null ? secondPackage : new AdPackage();
    }
}
