package com.prinorix.entity;

/**
 * A collection: a curated set of items.
 */
public class Collection extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    // Number of items it holds, and whether lists should show that count.
    private int children;
    private boolean showChildren;

    public Collection() {
        super(ObjectType.COLLECTION);
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.COLLECTION;
    }

    /** The number of items it holds. */
    public int getChildren() {
        return children;
    }

    /** True when lists show the child count under the item. */
    public boolean shouldShowChildren() {
        return showChildren;
    }

}
