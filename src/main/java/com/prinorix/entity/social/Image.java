package com.prinorix.entity.social;

import com.prinorix.entity.CODESContentObject;

/**
 * An image attached to a post: a thumbnail (with its "WxH" format) and the full-size original.
 */
public class Image extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    private String originalImageUrl;

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }
}
