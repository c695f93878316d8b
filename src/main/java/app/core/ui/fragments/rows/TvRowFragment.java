package app.core.ui.fragments.rows;

import android.os.Bundle;

import app.ui.content.actions.ContentRowFragment;

/** A section page's row on TV: the action row that keeps its focus and selection (ContentRowFragment). */
public class TvRowFragment extends ContentRowFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The section pages hand it only "param_row": it shows its title unless told not to.
        if (getArguments() != null) {
            isTitleEnabled = getArguments().getBoolean("param_isEnableTitle", true);
        }
    }
}
