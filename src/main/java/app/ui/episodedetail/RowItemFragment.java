/*
 * A row fragment for one ListState row. It opens the row as a full section screen and scrolls
 * itself when a matching scroll event arrives. newInstance packs the row, its index and the title
 * flag into the arguments. initAdapter replaces the content layout with a SectionFragment and puts
 * it on the back stack. It reports that it cannot load more, and setHasMoreRows passes the more
 * flag only through the adapter.
 */
package app.ui.episodedetail;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.event.ScrollToRowItemEvent;
import app.style.ListState;
import app.style.RowDataSource;
import app.tv.section.SectionFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * Class which populates Fragment related to specific row object.
 *
 */

public class RowItemFragment extends BaseRowFragment {
    public boolean pendingSection = false;

    public static RowItemFragment newInstance(ListState row, boolean isEnableTitle, Integer position) {
        RowItemFragment rowItemFragment = new RowItemFragment();

        Bundle args = new Bundle();

        args.putSerializable("param_row", row);
        // position is stored boxed, so a null index is kept as null.
        args.putSerializable("param_index", position);
        args.putSerializable("param_isEnableTitle", isEnableTitle);

        rowItemFragment.setArguments(args);

        return rowItemFragment;
    }

    @Override
    public void initAdapter() {
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null)
            return;

        FragmentManager fm = getActivity().getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        SectionFragment sectionFragment = new SectionFragment();
        // The section screen shows this row as its section.
        Bundle args = new Bundle();
        args.putSerializable("section", app.style.HeadersProvider.fromRow(row));
        sectionFragment.setArguments(args);

        // replace removes the current content from the container, unlike the add in
        // ContentRowFragment; the back stack entry lets back restore it.
        ft.replace(com.toongoggles.a.R.id.content_layout, sectionFragment, null);

        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Set the "hasMoreRows" flag through the adapter
     */
    @Override
    public void setHasMoreRows(boolean hasMoreRows) {
        adapter.hasMore = hasMoreRows;
        adapter.listener = this;
    }

    /**
     * Runs on the main thread because it scrolls the list. It acts only when the event's index
     * equals rowIndex, a position of 0 or more is selected, and the event tag matches the row
     * source's tag ignoring case; for example, "kids" matches "Kids".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToRowItemEvent(ScrollToRowItemEvent event) {
        if (event.index == rowIndex) {
            if (getSelectedPosition() >= 0) {
                if (event.rowTag.equalsIgnoreCase(((RowDataSource) row.getSource().get()).getTag())) {
                    scrollToPosition(event.position);
                }
            }
        }
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }
}
