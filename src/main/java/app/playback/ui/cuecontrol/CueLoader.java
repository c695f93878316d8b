package app.playback.ui.cuecontrol;

import app.cues.session.PlaybackSession;

/** Gives the cue queue of a playback session. */
public final class CueLoader {
    public static CueQueue load(PlaybackSession session) {
        return session.queue;
    }
}
