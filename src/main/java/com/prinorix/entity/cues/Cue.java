package com.prinorix.entity.cues;

import com.prinorix.entity.CODESContentObject;

/**
 * A cue during playback: its type ("poll", "ad", "product_offering"...) says which screen shows it,
 * its packages hold what that screen shows (a Poll, a ProductOffering, an ad...), and its link is
 * opened by the skip button.
 */
public class Cue extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    private String cueType;
    private String link;
    /** Where a mid-roll cue plays, in seconds into the item. */
    private long time;

    public String getCueType() {
        return cueType;
    }

    public String getLink() {
        return link;
    }

    public long getTime() {
        return time;
    }
}
