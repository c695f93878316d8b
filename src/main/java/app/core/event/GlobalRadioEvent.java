package app.core.event;

/** Shows or hides the global radio button. */
public class GlobalRadioEvent {
    public final boolean visible;

    public GlobalRadioEvent(boolean visible) {
        this.visible = visible;
    }
}
