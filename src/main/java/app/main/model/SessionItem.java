package app.main.model;

/** What a playback session plays, read again when a purchase changes what may be watched. */
public interface SessionItem {
    void refresh();
}
