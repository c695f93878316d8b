package com.prinorix.entity;

/**
 * A playlist: the user's (or the service's) list of videos.
 */
public class CODESPlaylist extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    // Number of items it holds, and whether lists should show that count.
    private int children;
    private boolean showChildren;

    public CODESPlaylist() {
        super(ObjectType.PLAYLIST);
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.PLAYLIST;
    }

    /** The number of videos it holds. */
    public int getChildren() {
        return children;
    }

    /** True when lists show the child count under the item. */
    public boolean shouldShowChildren() {
        return showChildren;
    }

}
