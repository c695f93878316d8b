package com.prinorix.entity.cues;

import com.prinorix.entity.CODESContentObject;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A poll shown as a cue. Its mode ("results"...), type ("correct_answer"...) and state ("completed",
 * "failed"...) decide what follows a choice; the state also names the banner drawn for it.
 */
public class Poll extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    private String mode;
    private String type;
    private String state;
    private boolean disableFreeToPlay;
    private List<PollChoice> choices;

    /** The choices with their vote counts, as the service sends them; never null. */
    public List<PollChoice> getChoices() {
        return choices != null ? choices : Collections.<PollChoice>emptyList();
    }

    /** True when free-to-play time must not make the submission a free one. */
    public boolean isDisableFreeToPlay() {
        return disableFreeToPlay;
    }

    /** Case-insensitive; false when the poll has no mode. */
    public boolean isMode(String mode) {
        return this.mode != null && this.mode.equalsIgnoreCase(mode);
    }

    /** Case-insensitive; false when the poll has no type. */
    public boolean isType(String type) {
        return this.type != null && this.type.equalsIgnoreCase(type);
    }

    /** Case-insensitive; false when the poll has no state. */
    public boolean isState(String state) {
        return this.state != null && this.state.equalsIgnoreCase(state);
    }

    /** The state in lower case, as drawable names use it ("completed" gives gamification_banner_completed). */
    public String getPollState() {
        return state != null ? state.toLowerCase(Locale.US) : null;
    }
}
