package app.video.playback;

import app.core.analytics.PlaybackEvents;

/** What every player controller has: its screen, its playback events and whether it may resume. */
public abstract class BasePlaybackController {
    /** The screen the controller plays on (multi-screen mode). */
    public String screenId;
    /** False while the host screen is in the background. */
    public boolean foreground = true;
    public final PlaybackEvents playbackEvents = new PlaybackEvents();

    public PlaybackEvents getPlaybackEvents() {
        return playbackEvents;
    }

    public boolean canResume() {
        return foreground;
    }
}
