package app.ui.episodedetail;

import android.view.View;

/** The row's details icon ("view all"): opens the row's content like its arrow does. */
public final class DetailsIconClickListener implements View.OnClickListener {
    public final BaseRowFragment fragment;

    public DetailsIconClickListener(BaseRowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.initAdapter();
    }
}
