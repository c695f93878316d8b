package app.core.ui.fragments.rows;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.style.HeadersProvider;
import app.tv.section.SectionFragment;
import app.ui.episodedetail.BaseRowFragment;

/**
 * A plain row of a section: its items in one line, more pages as the end comes into view, and
 * "view all" opening the row as a section screen of its own.
 */
public class StandardRowFragment extends BaseRowFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The section screens hand a plain row only "param_row": it shows its title unless told not to.
        if (getArguments() != null) {
            isTitleEnabled = getArguments().getBoolean("param_isEnableTitle", true);
        }
    }

    @Override
    public void initAdapter() {
        if (getActivity() == null) {
            return;
        }
        SectionFragment sectionFragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("section", HeadersProvider.fromRow(row));
        sectionFragment.setArguments(args);

        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(com.toongoggles.a.R.id.content_layout, sectionFragment, null);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void setHasMoreRows(boolean hasMoreRows) {
        adapter.hasMore = hasMoreRows;
        adapter.listener = this;
    }

    @Override
    public boolean canLoadMore() {
        return true;
    }
}
