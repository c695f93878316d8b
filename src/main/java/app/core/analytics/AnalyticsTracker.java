package app.core.analytics;

/** The analytics tracker (measurement is not part of this host; it records nothing). */
public class AnalyticsTracker extends SessionHolder {
}
