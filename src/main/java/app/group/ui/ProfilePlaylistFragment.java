/*
 * Shows the profile page's playlist on top of SuggestedGroupFragment, with the same flags, list
 * padding, favorite toggling and post-load focus recheck as PlaylistFragment. It differs in three
 * places: toggling a non-video item opens the "profile" link, focus changes on the root view are
 * forwarded through ProfileFocusListener, and footer text comes from ProfileTitleNotifier. That
 * notifier reads showSeasonEpisode from this fragment, so onCreate must run before any footer
 * update.
 */
package app.group.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;
import com.prinorix.network.content.ExtendedPlaylistContent;
import com.prinorix.network.content.ShowAssetsContent;
import com.toongoggles.a.R;

import app.event.ui.ContentLoadedEvent;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.navigation.LinkOpener;
import app.network.RequestResult;
import app.tv.items.ItemsAdapter;

import java.util.Objects;

import l.a.s_2;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Playlist for profile page.
 */
public class ProfilePlaylistFragment extends SuggestedGroupFragment {


    /**
     * Read by ProfileTitleNotifier to decide whether the title gets an S<season>E<episode> prefix;
     * assigned in onCreate.
     */
    public boolean showSeasonEpisode;
    /**
     * Gates favorite changes for videos in toggleFavorite; non-video items ignore it and open the
     * profile link instead.
     */
    public boolean favoriteEnabled;

    /**
     * For a selected video with favorites enabled, a user with an empty or null token gets a login
     * prompt. Otherwise the video's favorite state is flipped through the playlists service and
     * the selected position is passed to adapter.d. Any non-video selection opens the "profile"
     * link instead. It returns true in every case.
     */
    @Override
    public boolean toggleFavorite(final View view) {
        final CODESContentObject contentObject = ((ItemsAdapter) adapter).getSelectedItem();
        if (ObjectType.VIDEO.isTypeFor(contentObject)) {
            final Video video = (Video) contentObject;
            if (favoriteEnabled) {
                if (TextUtils.isEmpty(App.instance.getUserToken())) {
                    // This only throws if the analytics service is null; the returned value is
                    // otherwise unused.
                    Objects.requireNonNull(App.instance.services.getAnalytics());
                    showLoginPrompt(R.string.favorite_mark_description, R.string.event_favorite);
                } else {
                    // This position is used only for the debug log; the selected position is read
                    // again before adapter.d.
                    final int position = ((ItemsAdapter) adapter).getSelectedPosition();
                    Timber.d("position: %s", position);
                    // The current favorite state is read before the call, so the video is added or
                    // removed in the opposite direction.
                    if (video.isFavorite()) {
                        Objects.requireNonNull(App.instance.services.getAnalytics());
                        App.instance.services.playlists
                                .deleteFavorite(video);
                    } else {
                        Objects.requireNonNull(App.instance.services.getAnalytics());
                        App.instance.services.playlists
                                .addFavorite(video);
                    }
                    adapter.d(((ItemsAdapter) adapter).getSelectedPosition());
                }
            }
        } else {
            LinkOpener.open("profile");
        }
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.showSeasonEpisode =
                styleConfig.f(StyleConfig::isShowSeasonEpisodeNum).j(Boolean.FALSE);
        this.favoriteEnabled = userProfile.f(UserProfile::isFavoritesEnabled).j(Boolean.FALSE);
    }

    @Override
    public void setupRecyclerView(final RecyclerView view) {
        super.setupRecyclerView(view);
        // Only the left padding changes, becoming the overscan inset; top, right and bottom keep
        // their current values.
        int padLeft = H0().getDimensionPixelOffset(R.dimen.overscan_inset);
        view.setPadding(padLeft, view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom());
        // With clipping off, items can draw into the padded strip while scrolling instead of being
        // cut off at the inset.
        view.setClipToPadding(false);
    }


    @Override
    public boolean onItemLongClick(final View view) {
        // The toggle's own result is ignored; returning true marks the long click as consumed.
        toggleFavorite(view);
        return true;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setFocusable(false);
        // Unlike PlaylistFragment, focus changes on the root view also reach handleFocusChange,
        // not only the recheck after content loads.
        view.setOnFocusChangeListener(new ProfileFocusListener(this));
    }

    @Override
    public void updateParentFooter() {
        Timber.tag("Key").d("updateParentFooter %s", adapter != null);
        if (adapter != null) {
            // Post the description of the selected item, if there is one
            s_2 selectedItem = s_2.h(((ItemsAdapter) adapter).getSelectedItem());
            // The notifier reads this fragment's flags and posts an ItemDescriptionEvent for the
            // item when one is selected.
            ProfileTitleNotifier notifier = new ProfileTitleNotifier(this);
            Object item = selectedItem.a;
            if (item != null) {
                notifier.accept((CODESContentObject) item);
            }
        }
    }

    @Override
    public void onPlaylistLoaded(final RequestResult<ExtendedPlaylistContent> result) {
        super.onPlaylistLoaded(result);
        EventBus.getDefault().post(new ContentLoadedEvent());

        // When T is non-null, handleFocusChange is run again with T.isFocused() after the playlist
        // loads.
        if (T != null) {
            handleFocusChange(T.isFocused());
        }

    }

    @Override
    public void onShowAssetsLoaded(final RequestResult<ShowAssetsContent> result) {
        super.onShowAssetsLoaded(result);
        EventBus.getDefault().post(new ContentLoadedEvent());

        if (T != null) {
            // Same focus recheck as after a playlist load, here for show assets.
            handleFocusChange(T.isFocused());
        }
    }
}
