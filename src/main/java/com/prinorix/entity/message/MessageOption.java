package com.prinorix.entity.message;

import com.prinorix.entity.CODESContentObject;

import java.io.Serializable;
import java.util.List;

/**
 * One option row of a message: its title and what choosing it opens, a link or else an object.
 * The default option is the one chosen when the message ends by itself.
 */
public class MessageOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String link;
    private List<CODESContentObject> objects;
    private boolean isDefault;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /** The first object the option opens, or null. */
    public CODESContentObject getFirstObject() {
        return objects == null || objects.isEmpty() ? null : objects.get(0);
    }

    /** True for the option taken when the message finishes without a choice. */
    public boolean isDefault() {
        return isDefault;
    }
}
