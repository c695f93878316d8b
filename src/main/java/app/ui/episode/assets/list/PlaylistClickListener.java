package app.ui.episode.assets.list;

import android.view.View;

/**
 * Clicks hand off to the fragment's onPlaylistSelected with no checks here.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final EpisodeBaseFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.onPlaylistSelected();
    }

    public PlaylistClickListener(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
    }
}
