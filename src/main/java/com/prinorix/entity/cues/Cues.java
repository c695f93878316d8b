package com.prinorix.entity.cues;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The cues of a playable item, by where they play: before, during and after it.
 */
public class Cues implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Cue> preRoll;
    private List<Cue> midRoll;
    private List<Cue> postRoll;

    /** Never null. */
    public List<Cue> getPreRoll() {
        return preRoll != null ? preRoll : Collections.<Cue>emptyList();
    }

    /** Never null. */
    public List<Cue> getMidRoll() {
        return midRoll != null ? midRoll : Collections.<Cue>emptyList();
    }

    /** Never null. */
    public List<Cue> getPostRoll() {
        return postRoll != null ? postRoll : Collections.<Cue>emptyList();
    }

    /** True when no list holds a cue. */
    public boolean isEmpty() {
        return getPreRoll().isEmpty() && getMidRoll().isEmpty() && getPostRoll().isEmpty();
    }
}
