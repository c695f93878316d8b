package app.core.analytics;

/** The player's analytics; the calls it took are gone from the app, so the player only checks it is there. */
public class AnalyticsManager {
}
