package com.prinorix.entity.social;

import com.prinorix.entity.CODESContentObject;

/**
 * A web link shared in a post: its URL, with the page's title (name) and thumbnail.
 */
public class Link extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }
}
