package com.prinorix.entity;

/**
 * A show: a series whose episodes are listed in groups (seasons).
 */
public class Show extends CODESContentObject implements RecentlyViewedItem {
    private static final long serialVersionUID = 1L;

    // Number of items it holds, and whether lists should show that count.
    private int children;
    private boolean showChildren;

    public Show() {
        super(ObjectType.SHOW);
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.SHOW;
    }

    /** The number of episodes it holds. */
    public int getChildren() {
        return children;
    }

    /** True when lists show the child count under the item. */
    public boolean shouldShowChildren() {
        return showChildren;
    }

}
