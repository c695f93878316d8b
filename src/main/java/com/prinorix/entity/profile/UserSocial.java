package com.prinorix.entity.profile;

import java.io.Serializable;

/**
 * A user's social data: the biography and whether the current user follows them.
 */
public class UserSocial implements Serializable {
    private static final long serialVersionUID = 1L;

    private String biography;
    private boolean following;

    public String getBiography() {
        return biography;
    }

    /** True when the current user follows this user. */
    public boolean isFollowing() {
        return following;
    }
}
