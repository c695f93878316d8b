package app.playback.ui.state;

/**
 * What the player screen is playing. The screen switches on the ordinal, so the order is fixed:
 * the four ad kinds are 2 to 5, the content is 6 and the next item's countdown 7.
 */
public enum PlaybackMode {
    IDLE,
    LOADING,
    AD_PREROLL,
    AD_MIDROLL,
    AD_POSTROLL,
    AD_OVERLAY,
    VIDEO,
    UP_NEXT
}
