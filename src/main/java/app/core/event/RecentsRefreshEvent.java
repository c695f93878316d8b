package app.core.event;

/** Recently watched changed: the ids now in it. */
public class RecentsRefreshEvent {
    public final String mediaIds;

    public RecentsRefreshEvent(String mediaIds) {
        this.mediaIds = mediaIds;
    }
}
