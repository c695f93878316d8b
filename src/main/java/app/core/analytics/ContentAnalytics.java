package app.core.analytics;

/** The content analytics the player starts once; its calls are gone from the app. */
public class ContentAnalytics {
}
