/*
 * Binds a video into a rounded item with a title, a description, a progress bar, a play button and
 * optional download, favorite, add-to-playlist and share buttons. The constructor reads user
 * permissions and style flags, sets up the text views through the base class, then looks up and
 * styles every button. bind lays out the container and decides each button's visibility from its
 * permission, the compact and limited-details flags and the item size. It then attaches fresh
 * listeners for the bound video and sets progress from the last watched second. Selection changes
 * toggle the progress bar.
 */
package app.ui.feed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;
import com.prinorix.entity.Watched;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.toongoggles.a.R;

import app.core.ThumbnailHelper;
import app.style.StyleConfig;
import app.ui.episode.assets.list.PlaylistClickListener;
import app.style.UserProfile;
import app.util.DownloadHelper;
import app.ui.util.UiUtils;
import app.view.ViewStyler;
import app.video.VideoHelper;

/**
 * View holder for video items.
 */
public class VideoItem extends BaseItem {

    /**
     * One helper per holder, rebound to the current video and download button on each bind where
     * the download button shows.
     */
    public final DownloadHelper downloadHelper = new DownloadHelper();

    public final ProgressBar progressBar;
    public final CheckBox downloadButton;
    public final CheckBox favoriteButton;
    public final ImageView addToPlaylistButton;
    public final ImageView shareButton;
    public final ImageView playButton;

    /**
     * Permission flags from the user profile; bind combines each with the detail flags and the
     * item size.
     */
    public final boolean canDownload;
    public final boolean canFavorite;
    public final boolean canAddToPlaylist;
    public final boolean canShare;
    public final boolean hideProgress;
    public final int progressColor;
    public final boolean progressOnlyWhenSelected;

    /**
     * Flags are read first because the progress bar setup below uses progressColor and
     * hideProgress.
     */
    public VideoItem(Params params) {
        super(params.setType(LayoutType.VIDEO));

        canAddToPlaylist = userOptional.f(UserProfile::isAddToPlaylistEnabled).j(false);
        canDownload = userOptional.f(UserProfile::isDownloadEnabled).j(false);
        canFavorite = userOptional.f(UserProfile::isFavoriteEnabled).j(false);
        canShare = userOptional.f(UserProfile::isShareEnabled).j(false);
        hideProgress = styleOptional.f(StyleConfig::isContentDetailsDisableProgressBar).j(false);
        progressColor = styleOptional.f(StyleConfig::getAppSecondaryColor).j(0);
        progressOnlyWhenSelected = userOptional.f(UserProfile::isShowOnlyWhenSelected).j(false);

        // These run after super, so the base flags they read are already set; they fill titleView
        // and descriptionView.
        this.initTitle();
        this.initDescription();

        addToPlaylistButton = itemView.findViewById(R.id.addToPlayListBtn);
        ViewStyler.applyFocusStyle(addToPlaylistButton);

        downloadButton = itemView.findViewById(R.id.downloadBtn);
        ViewStyler.applyFocusStyle(downloadButton);

        favoriteButton = itemView.findViewById(R.id.checkFaveBtn);
        ViewStyler.applyFocusStyle(favoriteButton);

        shareButton = itemView.findViewById(R.id.shareBtn);
        ViewStyler.applyFocusStyle(shareButton);

        progressBar = itemView.findViewById(R.id.progressBar);
        progressBar.setProgressDrawable(UiUtils.getProgressDrawable(context, progressColor));
        // Same bar sizing as ProgressItem: a quarter of the margin tall with half the margin above
        // it, by integer division.
        LinearLayout.LayoutParams progressBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (marginPx / 4));
        progressBarLayoutParams.setMargins(0, marginPx / 2, 0, 0);
        progressBar.setLayoutParams(progressBarLayoutParams);

        playButton = itemView.findViewById(R.id.play);
        playButton.setImageResource(R.drawable.button_play);

        if (hideProgress) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectionChanged(final boolean selected) {
        super.onSelectionChanged(selected);

        // Small items with the only-when-selected flag show the bar only while selected and all
        // others always show it, unless the style hides it.
        progressBar.setVisibility(!hideProgress && (selected || params.isLarge || !progressOnlyWhenSelected) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(final int position, final CODESContentObject data) {
        super.bind(position, data);

        RoundRectLayout itemLayout = itemView.findViewById(R.id.item_layout);
        applyLayout(itemLayout);

        // Non-video data throws here, so this holder is for videos only.
        final Video video = (Video) data;
        VideoHelper.prepare(video);

        // Download, add-to-playlist and share use one rule: the permission is on, the item is
        // large or neither compact nor limited-details, and the video is a valid VOD. With
        // download allowed and compact mode on, a small item hides the button and a large one
        // shows it.
        final boolean showDownload = this.canDownload && ((!compactMode && !hideDetails)
                || params.isLarge) && video.isValidVOD();
        if (showDownload) {
            if (downloadButton != null)
                downloadButton.setVisibility(View.VISIBLE);
            downloadHelper.bind(itemView.getContext(), video, downloadButton);
        } else {
            if (downloadButton != null)
                downloadButton.setVisibility(View.GONE);
        }

        // Favorite swaps the VOD check for two others: no button for a home linear video, or for a
        // video whose primary id is the string "-1".
        final boolean showFavorite = this.canFavorite && !isHomeLinearVideo() && ((!compactMode && !hideDetails)
                || params.isLarge) && !"-1".equals(video.getPrimaryId());
        if (showFavorite) {
            // The old listener is removed before setChecked, so restoring the saved state fires no
            // change. The new listener for this video is attached afterwards.
            favoriteButton.setOnCheckedChangeListener(null);
            favoriteButton.setChecked(video.isFavorite());
            favoriteButton.setOnCheckedChangeListener(new FavoriteCheckedListener(this, video));
            if (favoriteButton != null)
                favoriteButton.setVisibility(View.VISIBLE);
        } else {
            if (favoriteButton != null)
                favoriteButton.setVisibility(View.GONE);
        }

        final boolean showAddToPlaylist = this.canAddToPlaylist && ((!compactMode && !hideDetails)
                || this.params.isLarge) && video.isValidVOD();
        if (showAddToPlaylist) {
            if (addToPlaylistButton != null)
                addToPlaylistButton.setVisibility(View.VISIBLE);
            // The icon shows whether the video is already in a playlist, and a new listener for
            // this video replaces the old one.
            addToPlaylistButton.setImageResource(video.isAddedToPlaylist() ?
                    R.drawable.button_unlist : R.drawable.button_list);
            addToPlaylistButton.setOnClickListener(new PlaylistClickListener(this, video));
        } else {
            if (addToPlaylistButton != null)
                addToPlaylistButton.setVisibility(View.GONE);
        }

        final boolean showShare = this.canShare && ((!compactMode && !hideDetails)
                || params.isLarge) && video.isValidVOD();
        if(showShare) {
            if (shareButton != null)
                shareButton.setVisibility(View.VISIBLE);
            // Share is wired to VideoClickListener, which opens the video menu.
            shareButton.setOnClickListener(new VideoClickListener(this, video));

        } else {
            if (shareButton != null)
                shareButton.setVisibility(View.GONE);
        }

        final boolean isCompleted = video.getWatched().f(Watched::isCompleted).j(false);
        final int duration = (int) video.getDuration();
        // Unlike ProgressItem, progress here is the last watched second rather than the resume
        // position. A zero duration gives a range of 100, and a completed video gets a full bar.
        final int progress = (int) video.getLastWatchedSec();
        progressBar.setMax(duration == 0 ? 100 : duration);
        progressBar.setProgress(isCompleted ? progressBar.getMax() : progress);

        // The play button state is handed to ThumbnailHelper along with the holder's focus-border
        // setting.
        ThumbnailHelper.bindPlayState(video, playButton, params.useFocusBorder, false);
    }

}
