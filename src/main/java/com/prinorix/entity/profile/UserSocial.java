package com.prinorix.entity.profile;

import java.io.Serializable;

/**
 * A user's social data: the biography, whether the current user follows them, and the counts
 * of their posts, followers and followings.
 */
public class UserSocial implements Serializable {
    private static final long serialVersionUID = 1L;

    private String biography;
    private boolean following;
    private int postsCount;
    private int followersCount;
    private int followingCount;

    public String getBiography() {
        return biography;
    }

    /** True when the current user follows this user. */
    public boolean isFollowing() {
        return following;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }
}
