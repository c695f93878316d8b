package com.prinorix.entity.row;

import java.io.Serializable;

/**
 * A user's game state: points earned and the level they give.
 */
public class Gamification implements Serializable {
    private static final long serialVersionUID = 1L;

    private String points;
    private Level level;

    /** The points as text (set on a text view as is); "0" when none. */
    public String getPoints() {
        return points != null ? points : "0";
    }

    public Level getLevel() {
        return level;
    }
}
