package app.playback.data;

/** Goes back to its first state. */
public interface Resettable {
    void reset();
}
