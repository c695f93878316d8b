package com.prinorix.entity.row;

import java.io.Serializable;

/**
 * A gamification level: its number, name and badge picture.
 */
public class Level implements Serializable {
    private static final long serialVersionUID = 1L;

    private int number;
    private String name;
    private String imageUrl;

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
