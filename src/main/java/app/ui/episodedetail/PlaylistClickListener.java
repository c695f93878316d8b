/*
 * Handles the pane's playlist button in three cases. Without a user token it shows a sign-in
 * prompt leading to the login screen. A video flagged as in a playlist, with the pane's parentId
 * set, is removed from that playlist through the API. Otherwise the video is opened.
 */
package app.ui.episodedetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.network.exception.DataRequestException;

import app.event.PlaylistUpdatedEvent;
import app.navigation.LinkOpener;
import app.ui.util.UiUtils;
import timber.log.Timber;

/**
 * Takes the pane's video out of the playlist it was opened from, or opens the video, whose page
 * adds it to a playlist; without a signed-in user it asks to sign in.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final VideoDescriptionFragment fragment;

    public PlaylistClickListener(VideoDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            UiUtils.showLoginDialog(v.getContext(), R.string.need_login_playlists, R.string.event_locked_alert,
                    (d, w) -> LinkOpener.open("loginregister"));
        } else if (fragment.video.isAddedToPlaylist() && fragment.parentId != null) {
            // Removal is asynchronous. Only if getData does not throw does the callback clear the
            // flag, restore the add icon and post an element-deleted event, which RefreshTracker
            // notes for paused rows.
            App.instance.services.api.removeFromPlaylist(fragment.parentId, fragment.video.getParentType(),
                    fragment.video.getPrimaryId(), result -> {
                        try {
                            result.getData();
                            fragment.video.setAddedToPlaylist(false);
                            ((ImageView) v).setImageResource(R.drawable.button_list);
                            org.greenrobot.eventbus.EventBus.getDefault().post(
                                    new PlaylistUpdatedEvent(PlaylistUpdatedEvent.Type.PLAYLIST_ELEMENT_DELETED));
                        } catch (DataRequestException e) {
                            // A failed removal leaves the flag and the icon unchanged and is only
                            // logged.
                            Timber.w("not removed from playlist: %s", e.getMessage());
                        }
                    });
        } else {
            LinkOpener.open(fragment.video);
        }
    }
}
