package app.core.player.analytics;

/** The player's analytics listener; the analytics calls it made are gone from the app. */
public class PlaybackAnalyticsListener implements h.i.b.b.a4.u_2 {
}
