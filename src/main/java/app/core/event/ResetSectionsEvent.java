package app.core.event;

/** Asks the main screen to reset all sections. */
public class ResetSectionsEvent {
}
