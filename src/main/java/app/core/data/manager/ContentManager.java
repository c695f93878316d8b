package app.core.data.manager;

import com.prinorix.entity.Video;
import com.prinorix.network.exception.DataRequestException;

import app.core.event.RecentsRefreshEvent;
import app.core.network.ApiClient;
import app.core.network.ContentLoader;
import app.style.ListState;
import timber.log.Timber;

/**
 * The user's own lists: favourites and playlists rows load fresh each time, and what is watched
 * is recorded as recent (a change is posted as RecentsRefreshEvent).
 */
public class ContentManager {
    private final ApiClient api;
    private final ContentLoader loader;

    public ContentManager(ApiClient api, ContentLoader loader) {
        this.api = api;
        this.loader = loader;
    }

    public void loadFavorites(ListState row, ContentLoader.LoadParams params, ContentLoader.Callback callback) {
        params.setRemote(false);
        loader.load(row, params, callback);
    }

    public void loadPlaylists(ListState row, ContentLoader.LoadParams params, ContentLoader.Callback callback) {
        params.setRemote(false);
        loader.load(row, params, callback);
    }

    public void addToRecentlyWatched(Video video) {
        addShowToRecentlyWatched(video.getPrimaryId());
    }

    public void addShowToRecentlyWatched(String id) {
        api.addRecent(id, result -> {
            try {
                // the answer's message holds the ids now in recents; kept pages of the recents row are stale now
                loader.forget("recents");
                org.greenrobot.eventbus.EventBus.getDefault().post(new RecentsRefreshEvent(result.getData().getMessage()));
            } catch (DataRequestException e) {
                Timber.w("recent not kept: %s", e.getMessage());
            }
        });
    }
}
