/*
 * Stateless consumer that pauses the PlaybackSession passed to it; CueFragment.stopPlayback uses
 * its shared INSTANCE when a session exists.
 */
package app.cues.ui;

import app.cues.session.PlaybackSession;

import java8.util.function.Consumer;

public final class SessionPauseAction implements Consumer {

    public static final SessionPauseAction INSTANCE = new SessionPauseAction();

    public SessionPauseAction() {
    }

    @Override
    public final void accept(Object object) {
        ((PlaybackSession) object).pause();
    }
}
