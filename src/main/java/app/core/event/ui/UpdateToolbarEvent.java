package app.core.event.ui;

/** Asks the main screen to refresh its tool bars. */
public class UpdateToolbarEvent {
}
