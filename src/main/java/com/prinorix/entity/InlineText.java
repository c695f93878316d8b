/*
 * Holds the heading, details text and optional action shown inline with an item; the empty
 * constructor lets Gson fill the fields, the other builds one in code.
 */
package com.prinorix.entity;

import java.io.Serializable;

/**
 * Text shown inline with an item: a heading, details and an optional action.
 */
public class InlineText implements Serializable {
    private static final long serialVersionUID = 1L;

    private String heading;
    private String details;
    private InlineAction action;

    public InlineText() {
    }

    public InlineText(String heading, String details, InlineAction action) {
        this.heading = heading;
        this.details = details;
        this.action = action;
    }

    public String getHeading() {
        return heading;
    }

    public String getDetails() {
        return details;
    }

    public InlineAction getAction() {
        return action;
    }
}
