package app.event;

/** A playlist changed. */
public class PlaylistUpdatedEvent {

    public enum Type {
        PLAYLIST_ELEMENT_DELETED;

        /** Whether the playlist contents changed (every change so far does). */
        public final boolean updated = true;
    }

    public final Type playlist;

    public PlaylistUpdatedEvent(Type playlist) {
        this.playlist = playlist;
    }
}
