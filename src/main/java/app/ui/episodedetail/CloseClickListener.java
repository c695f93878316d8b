/*
 * Sends the close button through onBackPressed on whatever q0 returns, so closing takes the same
 * path as the Back key.
 */
package app.ui.episodedetail;

import android.view.View;

/** Closes the detail screen, as Back does. */
public final class CloseClickListener implements View.OnClickListener {
    public final RowDetailFragment fragment;

    public CloseClickListener(RowDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The call is skipped when q0 returns null.
        if (fragment.q0() != null) {
            fragment.q0().onBackPressed();
        }
    }
}
