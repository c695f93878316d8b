/*
 * Specialises the description panel for a Video: the title adds LIVE or the duration, and the
 * favourite, download, playlist and share controls appear only when the user profile and style
 * allow them. onCreate reads the same "param_object" argument as the base class, cast to Video,
 * plus an optional parent id. The base onViewCreated calls setTitle and hideButtonsLayout, so both
 * overrides rely on video having been set by then. Favourite, playlist and share clicks go to
 * listeners holding this fragment, and DownloadHelper binds the download button.
 */
package app.ui.episodedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.style.StyleConfig;
import app.style.UserProfile;
import app.util.DownloadHelper;
import app.ui.util.UiUtils;
import app.view.ViewStyler;
import com.prinorix.entity.Video;

public class VideoDescriptionFragment extends ContentDescriptionFragment {
    public Video video;
    public String parentId = null;
    /**
     * One helper per fragment binds the download button to this fragment's video.
     */
    public DownloadHelper downloadHelper = new DownloadHelper();

    /**
     * The video is stored under the key the base onCreate also reads, so both contentObj and video
     * are read from it.
     */
    public static VideoDescriptionFragment newInstance(Video video) {
        Bundle args = new Bundle();

        args.putSerializable("param_object", video);

        VideoDescriptionFragment fragment = new VideoDescriptionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Replaces the base behaviour of hiding the whole layout: here each control is shown or hidden
     * on its own.
     */
    @Override
    public void hideButtonsLayout(final View rootView) {
        CheckBox checkFaveBtn = rootView.findViewById(com.toongoggles.a.R.id.checkFaveBtn);
        if (checkFaveBtn != null) {
            // With favourites off, the box is hidden. With them on, the box takes the video's
            // favourite state before the listener is attached, so that first setChecked does not
            // reach the listener.
            if (!settingsSource.f(UserProfile::isFavoritesEnabled).j(false)) {

                checkFaveBtn.setVisibility(View.GONE);
            } else {
                checkFaveBtn.setChecked(video.isFavorite());
                checkFaveBtn.setOnCheckedChangeListener(new FavoriteCheckedListener(this));
                ViewStyler.applyFocusHighlight(checkFaveBtn);
            }

        }

        boolean onlineDownloadEnabled = settingsSource.f(UserProfile::isDownloadEnabled)
                .j(false);

        boolean minimalDetails = itemsSource.f(StyleConfig::isGeneralShowMinimalDetails)
                .j(false);
        CheckBox downloadBtn = rootView.findViewById(com.toongoggles.a.R.id.toonDownloadBtn);

        // Any one of these hides the download button: downloads turned off, the style asking for
        // minimal details, a live video or a linear video.
        if (!onlineDownloadEnabled  || minimalDetails || video.isLive() || video.checkVideoType("linear")) {
            downloadBtn.setVisibility(View.GONE);
        } else {
            downloadHelper.bindDownloadButton(rootView.getContext(), video, downloadBtn);
            ViewStyler.applyFocusHighlight(downloadBtn);
        }

        ImageView addToPlayListBtn = rootView.findViewById(com.toongoggles.a.R.id.addToPlayListBtn);

        if (addToPlayListBtn != null) {
            boolean playlistEnabled = settingsSource.f(UserProfile::isPlaylistEnabled)
                    .j(false);

            // The same minimal-details setting is read again for the playlist button.
            minimalDetails = itemsSource.f(StyleConfig::isGeneralShowMinimalDetails)
                    .j(false);

            if (!playlistEnabled || minimalDetails || video.isLive() || video.checkVideoType("linear") ) {
                addToPlayListBtn.setVisibility(View.GONE);
            } else {
                // The icon follows the playlist state: button_unlist when the video is already
                // added, button_list otherwise.
                addToPlayListBtn.setImageResource(video.isAddedToPlaylist() ? com.toongoggles.a.R.drawable.button_unlist : com.toongoggles.a.R.drawable.button_list);
                addToPlayListBtn.setOnClickListener(new PlaylistClickListener(this));
            }
            ViewStyler.applyFocusHighlight(addToPlayListBtn);
        }

        View shareBtn = rootView.findViewById(com.toongoggles.a.R.id.shareBtn);
        boolean isShareable = settingsSource.f(UserProfile::isShareEnabled)
                .j(false);
        // Share needs both the share setting and a valid VOD. A missing button is ignored on both
        // branches.
        if (!isShareable || !video.isValidVOD()) {
            if (shareBtn != null) {
                shareBtn.setVisibility(View.GONE);
            }
        } else {
            if (shareBtn != null) {
                shareBtn.setVisibility(View.VISIBLE);
                ViewStyler.applyFocusHighlight(shareBtn);

                shareBtn.setOnClickListener(new ShareClickListener(this));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            video = (Video) args.getSerializable("param_object");
            // param_parent_id may be absent, which leaves parentId null.
            parentId = getArguments().getString("param_parent_id");
        }
    }

    @Override
    public void setTitle(@Nullable TextView episodeTitle) {
        if (episodeTitle == null) return;
        UiUtils.applyTextStyle(episodeTitle, themeColors.getTitleStyle(), textColor);

        // Linear videos show the name alone, and live videos add " - LIVE". All others add " - "
        // and the duration, cast to int before formatDuration formats it.
        if (video.checkVideoType("linear")) {
            episodeTitle.setText(video.getName());
        } else if(video.isLive()) {
            episodeTitle.setText(video.getName() + " - LIVE");
        } else {
            episodeTitle.setText(video.getName() + " - " + UiUtils.formatDuration( (int) video.getDuration()));
        }
    }
}
