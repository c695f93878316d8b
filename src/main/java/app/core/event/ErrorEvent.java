package app.core.event;

/** Asks the main screen to show an error dialog. */
public class ErrorEvent {
    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}
