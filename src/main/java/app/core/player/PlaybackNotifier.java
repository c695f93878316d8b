package app.core.player;

/** The notification of what plays. */
public class PlaybackNotifier {
}
