package app.sessions;

import app.cues.session.Session;

/** Holds one playback session under its id. */
public class SessionHolder {
    public final String id;
    public final Session session;

    public SessionHolder(String id, Session session) {
        this.id = id;
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
