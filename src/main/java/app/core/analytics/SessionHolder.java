package app.core.analytics;

/** The app's analytics as the screens get it from the service locator. */
public class SessionHolder {
}
