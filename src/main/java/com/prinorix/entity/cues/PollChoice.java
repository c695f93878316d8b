package com.prinorix.entity.cues;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.ObjectType;

/**
 * One choice of a poll cue. Choosing it opens its link, else its first package.
 */
public class PollChoice extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    private String link;
    private int votes;

    /** The votes counted on this choice. */
    public int getVotes() {
        return votes;
    }

    public String getLink() {
        return link;
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.CUE_PACKAGE_POLL_CHOICE;
    }
}
