package app.core.ui.fragments.rows;

import app.ui.episodedetail.ContentRowFragment;

/** The grid row (level badge, load more, "view all" as a pager) under the name the section pages use. */
public class GridRowFragment extends ContentRowFragment {
}
