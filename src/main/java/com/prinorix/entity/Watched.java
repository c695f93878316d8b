package com.prinorix.entity;

import java.io.Serializable;

/**
 * The user's watch state of an item: the position reached, in seconds, and whether it was
 * watched to the end.
 */
public class Watched implements Serializable {
    private static final long serialVersionUID = 1L;

    private double position;
    private boolean completed;

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public boolean isCompleted() {
        return completed;
    }
}
