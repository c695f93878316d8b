package app.core.data.manager;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.network.exception.DataRequestException;

import app.core.event.FavoritesRefreshEvent;
import app.network.ApiResponse;
import app.network.RequestResult;
import timber.log.Timber;

/** The signed-in user's favourites, kept by the content service; a change is posted as FavoritesRefreshEvent. */
public class Favorites {
    private final DataManager services;

    public Favorites(DataManager services) {
        this.services = services;
    }

    /** Adds the item; once the service has it, the item's favourite flag is set. */
    public void addFavorite(CODESContentObject item) {
        change("favorite", item.getPrimaryId(), item);
    }

    public void deleteFavorite(String primaryId) {
        change("unfavorite", primaryId, null);
    }

    /** Removes the item; once the service has dropped it, the item's favourite flag is cleared. */
    public void deleteFavorite(CODESContentObject item) {
        change("unfavorite", item.getPrimaryId(), item);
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

    private void change(String name, String primaryId, CODESContentObject item) {
        services.apiClient.changeFavorite(name, primaryId, (RequestResult<ApiResponse> result) -> {
            try {
                // the answer's message holds the ids now in favourites
                String ids = result.getData().getMessage();
                if (item != null) {
                    item.setFavorite(name.equals("favorite"));
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new FavoritesRefreshEvent(primaryId, ids));
            } catch (DataRequestException e) {
                Timber.w("favourite not changed: %s", e.getMessage());
            }
        });
    }
}
