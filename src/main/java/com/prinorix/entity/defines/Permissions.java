package com.prinorix.entity.defines;

import android.view.View;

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

        /** The view id {@code R.id.post_create_<name>}, or {@link View#NO_ID} when it is missing. */
        public int getId() {
            try {
                return Class.forName("com.toongoggles.app.R$id")
                        .getField("post_create_" + name().toLowerCase())
                        .getInt(null);
            } catch (ReflectiveOperationException e) {
                return View.NO_ID;
            }
        }
    }
}
