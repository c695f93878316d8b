package app.core.ui.section.column;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.column.view.GroupPagerFragment;

import com.toongoggles.a.R;

/**
 * A section of the main screen shown as the pager of its columns, under its toolbar. The
 * "group_index" argument (or a later one the main screen sets) picks the column shown first.
 */
public class GroupSectionFragment extends GroupPagerFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadGroup();
    }
}
