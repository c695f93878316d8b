package com.prinorix.entity;

/**
 * An information page: a title, a text and an image, with no playback.
 */
public class Info extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    public Info() {
        super(ObjectType.INFO);
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.INFO;
    }
}
