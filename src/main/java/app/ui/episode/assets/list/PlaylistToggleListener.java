/*
 * Playlist button handler on the episode screen, acting on the fragment's episode. Removal calls
 * the API with the episode's parent id, parent type and primary id. PlaylistDeleteCallback then
 * updates the library and closes the fragment. Adding opens the main activity's add-to-playlist
 * screen; if the fragment's activity is another type, nothing happens.
 */
package app.ui.episode.assets.list;

import android.text.TextUtils;
import android.view.View;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.toongoggles.a.R;

import app.ui.util.UiUtils;
import app.core.network.ApiClient;
import app.api.NetworkHolder;
import timber.log.Timber;


public final class PlaylistToggleListener implements View.OnClickListener {
    public final EpisodeBaseFragment fragment;

    @Override
    public final void onClick(View view) {
        // Three cases: no token shows a login prompt; an episode in a playlist with a parent id is
        // removed from it; otherwise the main screen offers the playlists to add it to.
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            UiUtils.showLoginDialog(fragment.q0(), R.string.need_login_playlists, R.string.event_locked_alert, new LoginDialogListener(fragment, R.string.event_locked_alert));
        } else if (fragment.episode.isAddedToPlaylist() && fragment.episode.getParentId() != null) {
            Object[] args = new Object[]{fragment.episode.getName()};
            Timber.d("Remove %s from playList", args);
            NetworkHolder api = App.instance.services.api;
            String parentId = fragment.episode.getParentId();
            String parentType = fragment.episode.getParentType();
            String primaryId = fragment.episode.getPrimaryId();
            PlaylistDeleteCallback callback = new PlaylistDeleteCallback(fragment);
            ((ApiClient)api).removeFromPlaylist(parentId, parentType, primaryId, callback);
        } else if (fragment.q0() instanceof CODESMainActivity) {
            ((CODESMainActivity)fragment.q0()).openAddToPlaylist(fragment.episode);
        }

    }

    public PlaylistToggleListener(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
    }
}
