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
