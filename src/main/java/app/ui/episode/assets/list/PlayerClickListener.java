/*
 * Passes any click on its view to the player fragment's onPlayerClick; the clicked view is
 * ignored.
 */
package app.ui.episode.assets.list;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    public final EpisodePlayerFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.onPlayerClick();
    }

    public PlayerClickListener(EpisodePlayerFragment fragment) {
        this.fragment = fragment;
    }
}
