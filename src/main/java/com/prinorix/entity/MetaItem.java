package com.prinorix.entity;

import java.io.Serializable;

/**
 * A named meta entry of an item or a user (a genre, a rating, a category), with the id that
 * links to its listing.
 */
public class MetaItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String type;

    public MetaItem() {
    }

    public MetaItem(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
