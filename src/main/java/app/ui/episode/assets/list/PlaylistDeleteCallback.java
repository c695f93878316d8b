/*
 * Handles the reply to removing an episode from a playlist. If the reply says the playlist is now
 * empty, the library deletes that playlist by the episode's parent id; otherwise the library's
 * playlists are updated. After either step the fragment closes. If getData throws
 * DataRequestException, the error is logged and the fragment stays open.
 */
package app.ui.episode.assets.list;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.network.PlaylistRemovalResult;
import app.network.RequestCallback;
import app.network.RequestResult;
import timber.log.Timber;


public final class PlaylistDeleteCallback implements RequestCallback {
    public final EpisodeBaseFragment fragment;

    @Override
    public final void onResult(RequestResult result) {
        try {
            if (((PlaylistRemovalResult)result.getData()).isPlaylistEmpty()) {
                App.instance.services.library.deletePlaylist(fragment.episode.getParentId());
            } else {
                App.instance.services.library.updatePlaylist(null);
            }

            fragment.close();
        } catch (DataRequestException e) {
            Timber.e(e);
        }

    }

    public PlaylistDeleteCallback(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
    }
}
