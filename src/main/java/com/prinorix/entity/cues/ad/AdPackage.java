package com.prinorix.entity.cues.ad;

import java.io.Serializable;

/**
 * One package of an ad cue: where a click on the ad leads and its teaser.
 */
public class AdPackage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String clickUrl;
    private AdTeaser teaser;

    public String getClickUrl() {
        return clickUrl;
    }

    /** Never null: a package sent without a teaser gives an empty one (no title, no image). */
    public AdTeaser getTeaser() {
        return teaser != null ? teaser : new AdTeaser();
    }
}
