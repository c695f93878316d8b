package com.prinorix.entity.social;

import java.io.Serializable;

/**
 * The social counts of a post.
 */
public class PostSocial implements Serializable {
    private static final long serialVersionUID = 1L;

    private int numComments;

    public int getNumComments() {
        return numComments;
    }

    /** One comment more when added, one less when removed; never below 0. */
    public void updateNumComments(boolean added) {
        updateNumComments(added ? 1 : -1);
    }

    /** Adds the change (negative for removed comments); never below 0. */
    public void updateNumComments(int change) {
        numComments = Math.max(0, numComments + change);
    }
}
