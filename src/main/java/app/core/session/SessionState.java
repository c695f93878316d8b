package app.core.session;

/** State of the running session that the settings screens read. */
public final class SessionState {
    public static final SessionState instance = new SessionState();

    /** Whether the app's radio is on offer (the parental radio toggle shows only then). */
    public boolean radioEnabled;
}
