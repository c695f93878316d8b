package app.ui.feed;

import android.view.View;

import com.prinorix.entity.Video;

import app.ui.util.UiUtils;

/**
 * A click listener on a Video to show the video menu
 *
 */
public final class VideoClickListener implements View.OnClickListener {

    public final VideoItem owner;
    public final Video video;

    public VideoClickListener(final VideoItem owner, final Video video) {
        this.owner = owner;
        this.video = video;
    }

    /**
     * Opens the video menu in the owner's context; VideoItem attaches this listener to its share
     * button.
     */
    @Override
    public void onClick(final View v) {
        UiUtils.showVideoMenu(owner.itemView.getContext(), video);
    }

}
