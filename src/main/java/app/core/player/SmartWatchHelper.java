package app.core.player;

/** Shows what plays on a paired watch; the player hands it its state. */
public class SmartWatchHelper {
}
