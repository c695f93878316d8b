package app.tv.core.di;

import android.app.Application;

import app.holder.ContextHolder;
import app.sessions.SessionManager;
import app.tv.config.session.SessionStore;

/** The shared services as the activities see them; the session store is made once. */
public class AppContext {
    public SessionStore sessionStore;
    public Application application;
    public ContextHolder holder;
    /** The player's sessions; cue screens find theirs here. */
    public final SessionManager sessions = new SessionManager();

    public SessionManager getSessions() {
        return sessions;
    }
}
