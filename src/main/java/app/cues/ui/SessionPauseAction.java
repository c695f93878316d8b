package app.cues.ui;

import app.cues.session.PlaybackSession;

import l.a.i0.d;

public final class SessionPauseAction implements d {

    public static final SessionPauseAction INSTANCE = new SessionPauseAction();

    public SessionPauseAction() {
    }

    /**
     * Pauses the session rather than stopping it. The input must be a PlaybackSession, or the cast
     * throws.
     */
    @Override
    public final void accept(Object object) {
        ((PlaybackSession) object).pause();
    }
}
