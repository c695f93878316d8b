package com.prinorix.entity.social;

import com.prinorix.entity.ObjectType;

/**
 * A comment on a post; its parent id is the post's id. A disabled comment (pending, or being
 * removed) is shown but cannot be acted on.
 */
public class Comment extends SocialContent {
    private static final long serialVersionUID = 1L;

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.COMMENT;
    }
}
