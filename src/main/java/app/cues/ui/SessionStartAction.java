package app.cues.ui;

import app.cues.session.PlaybackSession;

import l.a.i0.d;

public final class SessionStartAction implements d {

    public static final SessionStartAction INSTANCE = new SessionStartAction();

    public SessionStartAction() {
    }

    /**
     * Starts the given session. The input must be a PlaybackSession, or the cast throws.
     */
    @Override
    public final void accept(Object object) {
        ((PlaybackSession) object).start();
    }
}
