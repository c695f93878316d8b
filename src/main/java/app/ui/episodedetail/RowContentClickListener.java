/*
 * Click listener that calls its row fragment's initAdapter, which the row subclasses use to open a
 * screen for the row.
 */
package app.ui.episodedetail;

import android.view.View;

public final class RowContentClickListener implements View.OnClickListener {
    public final BaseRowFragment fragment;

    public RowContentClickListener(BaseRowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.initAdapter();
    }
}
