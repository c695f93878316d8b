/*
 * Hands the pane's video, read anew at each click, together with the clicked button's context to
 * UiUtils.shareContent.
 */
package app.ui.episodedetail;

import android.view.View;

import app.ui.util.UiUtils;

/** Shares the pane's video. */
public final class ShareClickListener implements View.OnClickListener {
    public final VideoDescriptionFragment fragment;

    public ShareClickListener(VideoDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        UiUtils.shareContent(v.getContext(), fragment.video);
    }
}
