package com.prinorix.entity.assets;

import java.io.Serializable;

/**
 * An option offered with an asset in the player controls (a trailer, an extra, another
 * version): its title and the link it opens.
 */
public class AssetsOptions implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
