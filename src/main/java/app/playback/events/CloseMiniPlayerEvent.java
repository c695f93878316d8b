package app.playback.events;

/** Asks the mini player to close. */
public class CloseMiniPlayerEvent {
}
