package app.events;

/** Casting started or stopped. */
public class CastStateEvent {
    public final boolean connected;

    public CastStateEvent(boolean connected) {
        this.connected = connected;
    }
}
