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
    /** Loads rows and columns; the user's own lists and recents go through the content manager. */
    public app.core.network.ContentLoader contentLoader;
    public app.core.data.manager.ContentManager contentManager;
    /** The content service's client (set by the service locator). */
    public app.core.network.ApiClient api;
    /** The signed-in user, or null. */
    public com.prinorix.entity.UserInfo account;
    /** Made by the first player; its settings come with the app. */
    public app.core.analytics.ContentAnalytics contentAnalytics;
    public final Object analyticsSettings = new Object();

    public SessionManager getSessions() {
        return sessions;
    }
}
