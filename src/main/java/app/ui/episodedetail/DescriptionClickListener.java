/*
 * Click listener for the description text; a click finishes the activity through the fragment it
 * holds.
 */
package app.ui.episodedetail;

import android.view.View;

public final class DescriptionClickListener implements View.OnClickListener {
    public final ContentDescriptionFragment fragment;

    public DescriptionClickListener(ContentDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.finishActivity();
    }
}
