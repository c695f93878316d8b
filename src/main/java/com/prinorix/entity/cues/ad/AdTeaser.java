package com.prinorix.entity.cues.ad;

import java.io.Serializable;

/**
 * The teaser of an ad package: the title and image shown before the ad is chosen.
 */
public class AdTeaser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
