package app.tv.core.di;

import app.tv.config.session.SessionStore;

/** The shared services as the activities see them; the session store is made once. */
public class AppContext {
    public SessionStore sessionStore;
}
