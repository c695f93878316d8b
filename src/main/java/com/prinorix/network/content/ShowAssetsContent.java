package com.prinorix.network.content;

import com.prinorix.entity.CODESContentObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a show's or collection's assets, with the items suggested beside them.
 */
public class ShowAssetsContent extends DataContent<CODESContentObject> {
    private List<CODESContentObject> suggested;

    /** Suggested items; never null. */
    public List<CODESContentObject> getSuggested() {
        if (suggested == null) {
            suggested = new ArrayList<>();
        }
        return suggested;
    }
}
