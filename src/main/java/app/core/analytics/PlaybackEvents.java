package app.core.analytics;

/** The player's playback events (start, buffering, seek); the calls it took are gone from the app. */
public class PlaybackEvents {
}
