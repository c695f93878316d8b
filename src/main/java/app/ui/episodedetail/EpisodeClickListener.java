/*
 * Click listener for the whole description panel; any click finishes the activity through the
 * fragment it was built with.
 */
package app.ui.episodedetail;

import android.view.View;

public final class EpisodeClickListener implements View.OnClickListener {
    public final ContentDescriptionFragment fragment;

    public EpisodeClickListener(ContentDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.finishActivity();
    }
}
