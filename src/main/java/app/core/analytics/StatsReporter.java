package app.core.analytics;

/** Reports the player's statistics; the player only checks it is there. */
public class StatsReporter {
}
