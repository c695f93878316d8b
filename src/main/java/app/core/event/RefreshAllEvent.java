package app.core.event;

/** Asks every column to reload. */
public class RefreshAllEvent {
}
