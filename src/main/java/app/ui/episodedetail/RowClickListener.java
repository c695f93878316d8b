package app.ui.episodedetail;

import android.view.View;

/** A click on the row itself (its title or picture); the row decides what it opens. */
public final class RowClickListener implements View.OnClickListener {
    public final BaseRowFragment fragment;

    public RowClickListener(BaseRowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onRowClick(v);
    }
}
