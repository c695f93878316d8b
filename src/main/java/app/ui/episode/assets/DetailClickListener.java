/*
 * Click listener that closes the given AssetsDetailFragment, whatever view was clicked.
 * ViewClickBinder installs one on each view it is given.
 */
package app.ui.episode.assets;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {
    public final AssetsDetailFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.close();
    }

    public DetailClickListener(AssetsDetailFragment fragment) {
        this.fragment = fragment;
    }
}
