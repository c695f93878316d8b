package com.prinorix.entity.cues;

/**
 * A cue that asks for a premium account; a logged-out user who buys from it is sent to the premium
 * path before logging in.
 */
public class PremiumCue extends Cue {
    private static final long serialVersionUID = 1L;
}
