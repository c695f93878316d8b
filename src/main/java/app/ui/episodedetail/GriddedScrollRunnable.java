package app.ui.episodedetail;

import app.core.event.GriddedEpgScrollEvent;

/** Moves a visible guide row by another row's scroll, so the guide's rows stay lined up. */
public final class GriddedScrollRunnable implements Runnable {
    public final BaseRowFragment fragment;
    public final GriddedEpgScrollEvent event;

    public GriddedScrollRunnable(BaseRowFragment fragment, GriddedEpgScrollEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void run() {
        if (fragment.recyclerView != null) {
            fragment.recyclerView.scrollBy(event.dx, 0);
        }
    }
}
