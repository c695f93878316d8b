package app.events.tv;

/** Asks the footer to refresh. */
public class FooterUpdateEvent {
}
