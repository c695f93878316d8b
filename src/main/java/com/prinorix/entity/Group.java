package com.prinorix.entity;

import java.io.Serializable;

/**
 * A group of a show's or collection's assets (a season, "Extras"...), used as a filter when
 * its assets are loaded.
 */
public class Group implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String groupTitle;

    public Group() {
    }

    public Group(String id, String groupTitle) {
        this.id = id;
        this.groupTitle = groupTitle;
    }

    public String getId() {
        return id;
    }

    public String getGroupTitle() {
        return groupTitle;
    }
}
