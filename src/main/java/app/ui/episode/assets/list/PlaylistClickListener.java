package app.ui.episode.assets.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.ui.CODESMainActivity;
import com.toongoggles.a.R;

import app.core.network.ApiClient;
import app.event.PlaylistUpdatedEvent;
import app.group.ui.GroupFragment;
import app.navigation.LinkOpener;
import app.ui.feed.VideoItem;
import app.ui.util.UiUtils;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;


/**
 * Clicks hand off to the fragment's onPlaylistSelected with no checks here. On a feed tile's
 * playlist button (no fragment) the click toggles the tile's video in the playlists instead, or,
 * on a playlist's page, hands the click to the page's list.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final EpisodeBaseFragment fragment;
    public final VideoItem item;
    public final Video video;

    @Override
    public final void onClick(View view) {
        if (this.fragment == null && this.item.listener instanceof GroupFragment
                && ((GroupFragment) this.item.listener).objectType == ObjectType.PLAYLIST) {
            // on a playlist's page the tile's button takes the video off that playlist
            ((GroupFragment) this.item.listener).onObjectClick(view, this.video);
            return;
        }
        if (this.fragment == null) {
            toggle(activity(view.getContext()), this.video, () -> ((ImageView) view).setImageResource(R.drawable.button_list));
            return;
        }
        this.fragment.onPlaylistSelected();
    }

    public PlaylistClickListener(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
        this.item = null;
        this.video = null;
    }

    public PlaylistClickListener(VideoItem item, Video video) {
        this.fragment = null;
        this.item = item;
        this.video = video;
    }

    /**
     * Signed out: the prompt to sign in. A video listed in a playlist leaves it (then removed runs
     * and the screens are told); otherwise the main screen offers the playlists to add it to.
     */
    public static void toggle(Activity activity, Video video, Runnable removed) {
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            UiUtils.showLoginDialog(activity, R.string.need_login_playlists, R.string.event_locked_alert,
                    (dialog, which) -> LinkOpener.open("loginregister"));
        } else if (video.isAddedToPlaylist() && video.getParentId() != null) {
            ((ApiClient) App.instance.services.api).removeFromPlaylist(video.getParentId(), video.getParentType(),
                    video.getPrimaryId(), result -> {
                        try {
                            result.getData();
                            video.setAddedToPlaylist(false);
                            removed.run();
                            EventBus.getDefault().post(new PlaylistUpdatedEvent(PlaylistUpdatedEvent.Type.PLAYLIST_ELEMENT_DELETED));
                        } catch (DataRequestException e) {
                            Timber.e(e);
                        }
                    });
        } else if (activity instanceof CODESMainActivity) {
            ((CODESMainActivity) activity).openAddToPlaylist(video);
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
