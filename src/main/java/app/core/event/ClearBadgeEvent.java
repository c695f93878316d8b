package app.core.event;

/** Clears the notification badge. */
public class ClearBadgeEvent {
}
