package com.prinorix.entity;

import java.io.Serializable;

/**
 * The action of an inline text: a button text and the link it opens.
 */
public class InlineAction implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    private String link;

    public InlineAction() {
    }

    public InlineAction(String text, String link) {
        this.text = text;
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
