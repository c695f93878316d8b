package com.prinorix.entity.cues;

import java.io.Serializable;

/**
 * An extra button of a product offering ("Not now", "Restore purchases"...): a text and what it
 * does, a link or a named action.
 */
public class ProductOfferingOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    private String link;
    private String action;

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    /** A named action: "close" closes the offering, any other is a route of the app. */
    public String getAction() {
        return action;
    }

    /** An option is shown only when it has a text and something to do: a link or an action. */
    public boolean isValidOption() {
        return !isEmpty(text) && (!isEmpty(link) || !isEmpty(action));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
