package app.core.event;

/** Favorites changed: the changed item and the ids now in favorites. */
public class FavoritesRefreshEvent {
    public final String primaryId;
    public final String mediaIds;

    public FavoritesRefreshEvent(String primaryId, String mediaIds) {
        this.primaryId = primaryId;
        this.mediaIds = mediaIds;
    }
}
