/*
 * Shares the fragment's episode through UiUtils.shareContent on each click.
 */
package app.ui.episode.assets.list;

import android.view.View;

import app.ui.util.UiUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final EpisodeBaseFragment fragment;

    @Override
    public final void onClick(View view) {
        UiUtils.shareContent(fragment.B1(), fragment.episode);
    }

    public ShareClickListener(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
    }
}
