package com.prinorix.entity.defines;

import com.prinorix.app.R;

/**
 * Permissions the service grants the user on social content.
 */
public final class Permissions {

    private Permissions() {
    }

    /**
     * The kinds of post the user may create; each has a button whose view id is
     * {@code R.id.post_create_<name>} and whose icon is the drawable {@code social_create_<name>}.
     */
    public enum PostCreate {
        STATUS,
        LINK,
        IMAGE,
        VIDEO;

        /** The view id {@code R.id.post_create_<name>} of the option's button. */
        public int getId() {
            switch (this) {
                case LINK:
                    return R.id.post_create_link;
                case IMAGE:
                    return R.id.post_create_image;
                case VIDEO:
                    return R.id.post_create_video;
                default:
                    return R.id.post_create_status;
            }
        }
    }
}
