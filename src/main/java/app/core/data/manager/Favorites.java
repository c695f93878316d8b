package app.core.data.manager;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.network.exception.DataRequestException;

import app.core.event.FavoritesRefreshEvent;
import app.network.ApiResponse;
import app.network.RequestResult;

/** The signed-in user's favourites, kept by the content service; a change is posted as FavoritesRefreshEvent. */
public class Favorites {
    private final DataManager services;

    public Favorites(DataManager services) {
        this.services = services;
    }

    public void addFavorite(CODESContentObject item) {
        change("favorite", item.getPrimaryId());
    }

    public void deleteFavorite(String primaryId) {
        change("unfavorite", primaryId);
    }

    /** A playlist changed on the service: answers kept for it are dropped, so it loads fresh. */
    public void deletePlaylist(String playlistId) {
        if (services.contentLoader != null)
            services.contentLoader.forget(playlistId);
    }

    /** A playlist's items changed (null: whichever the screens show): they load their lists again. */
    public void updatePlaylist(String playlistId) {
        if (playlistId != null)
            deletePlaylist(playlistId);
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new app.event.PlaylistUpdatedEvent(app.event.PlaylistUpdatedEvent.Type.PLAYLIST_ELEMENT_DELETED));
    }

    private void change(String name, String primaryId) {
        services.apiClient.changeFavorite(name, primaryId, (RequestResult<ApiResponse> result) -> {
            try {
                // the answer's message holds the ids now in favourites
                org.greenrobot.eventbus.EventBus.getDefault().post(new FavoritesRefreshEvent(primaryId, result.getData().getMessage()));
            } catch (DataRequestException e) {
                u.a.a.d.l("favourite not changed: %s", e.getMessage());
            }
        });
    }
}
