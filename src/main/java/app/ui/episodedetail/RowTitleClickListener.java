package app.ui.episodedetail;

import android.view.View;

import app.navigation.LinkOpener;

/** The title of a row with an action (or of a guide row): opens the action's link, else the row's content. */
public final class RowTitleClickListener implements View.OnClickListener {
    public final BaseRowFragment fragment;

    public RowTitleClickListener(BaseRowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.row.getAction() == null || !LinkOpener.openLink(fragment.row.getAction())) {
            fragment.initAdapter();
        }
    }
}
