/*
 * Stateless consumer that calls start on the given PlaybackSession; CueFragment.releasePlayback
 * uses its shared INSTANCE when a session exists.
 */
package app.cues.ui;

import app.cues.session.PlaybackSession;

import java8.util.function.Consumer;

public final class SessionStartAction implements Consumer {

    public static final SessionStartAction INSTANCE = new SessionStartAction();

    public SessionStartAction() {
    }

    @Override
    public final void accept(Object object) {
        ((PlaybackSession) object).start();
    }
}
