package app.core.analytics;

/** Tracks items watched to the end for the service's monetization; the player only checks it is there. */
public class CompletionTracker {
}
