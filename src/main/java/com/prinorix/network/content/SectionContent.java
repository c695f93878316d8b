package com.prinorix.network.content;

import com.prinorix.entity.CODESContentObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A section answered by get_section (a user's profile, stats, the leaderboard) or by a search:
 * its title and, for a search, the objects found.
 */
public class SectionContent extends app.style.HeadersProvider {
    private List<CODESContentObject> objects;

    /** The objects found; never null. */
    public List<CODESContentObject> getObjects() {
        if (objects == null) {
            objects = new ArrayList<>();
        }
        return objects;
    }
}
