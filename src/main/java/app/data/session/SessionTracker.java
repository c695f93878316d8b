package app.data.session;

/**
 * Keeps count, for this run of the app, of the message dialogs the user closed without following
 * any of their links.
 */
public final class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();

    /** Message dialogs closed without a link or object opened. */
    public int closedDialogs;

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public void onDialogClosed() {
        closedDialogs++;
    }
}
