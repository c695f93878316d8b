package app.event.ui;

/** A list finished loading its content. */
public class ContentLoadedEvent {
}
