/*
 * Handles the result of a playlist delete request made from a GroupFragment. On a successful
 * ApiResponse it removes the playlist identified by the fragment's parentId from the playlists
 * service, then calls Z on the result of C0 from the fragment's J when J qualifies. A
 * PlaylistUpdatedEvent is posted whether or not the response reported success.
 */
package app.group.ui;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.event.PlaylistUpdatedEvent;
import app.network.ApiResponse;
import app.network.RequestCallback;
import app.network.RequestResult;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Callback for the delete playlist request.
 */
public final class PlaylistDeleteCallback implements RequestCallback {
    public final GroupFragment fragment;

    public PlaylistDeleteCallback(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(RequestResult result) {
        // If any call in this block throws DataRequestException, the exception is logged and the
        // event below is not posted.
        try {

            if (((ApiResponse) result.getData()).isSuccess()) {
                App.instance.services.playlists.deletePlaylist(fragment.parentId);
                Fragment parentFragment = fragment.J;
                // The follow-up call runs only when J is non-null and its O0 returns true.
                if (parentFragment != null && parentFragment.O0()) {
                    parentFragment.C0().Z();
                }
            }

            Timber.d("POST PlaylistUpdatedEvent");
            EventBus.getDefault().post(new PlaylistUpdatedEvent(PlaylistUpdatedEvent.Type.PLAYLIST_ELEMENT_DELETED));
        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }
}
