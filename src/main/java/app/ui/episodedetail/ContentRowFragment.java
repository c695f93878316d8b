/*
 * A row fragment that lays out its items as a grid or a vertical list and can show a level badge
 * beside the row title. setHasMoreRows picks one of two paths. With the details icon shown, it
 * toggles the icon and records pendingSection, which initAdapter checks before pushing a
 * PagerSectionsFragment for the row. Without the icon, the adapter carries the more flag and this
 * fragment as its listener. onCreate reads the badge setting before the view is built, so
 * bindRowTitle sees it.
 */
package app.ui.episodedetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.style.HeadersProvider;
import app.style.UserProfile;
import app.ui.sections.PagerSectionsFragment;
import app.view.ViewStyler;
import com.prinorix.entity.row.Level;
import com.prinorix.ui.view.custom.LevelBadge;

import java.util.ArrayList;

public class ContentRowFragment extends BaseRowFragment {
    /**
     * pendingSection is set only by setHasMoreRows on the details-icon path; while it is false,
     * initAdapter does nothing.
     */
    public boolean showLevelBadge, pendingSection = false;

    @Override
    public void initAdapter() {
        if (!pendingSection)
            return;

        // A list holding one header built from this row is passed to the pager under
        // "param_pager_section".
        final ArrayList pagerSectionList = new ArrayList<>();

        pagerSectionList.add(HeadersProvider.fromRow(row));

        // A detached fragment has no activity, so nothing is pushed.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null)
            return;

        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        PagerSectionsFragment sectionsFragment = new PagerSectionsFragment();
        Bundle sectionsBundle = new Bundle();
        sectionsBundle.putSerializable("param_pager_section", pagerSectionList);
        sectionsFragment.setArguments(sectionsBundle);


        // The pager is added over the content layout rather than replacing it, and the back stack
        // entry lets back return to the row.
        ft.add(com.toongoggles.a.R.id.content_layout, sectionsFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void bindRowTitle(View rootView) {
        super.bindRowTitle(rootView);
        // The badge needs the setting turned on and a parent content with a level; otherwise the
        // title stays as the base class bound it.
        if (showLevelBadge && row.getParentContent() != null && row.getParentContent().getLevel() != null)  {
            Level level = row.getParentContent().getLevel();

            LevelBadge lvlBadge = rootView.findViewById(com.toongoggles.a.R.id.levelBadge);
            lvlBadge.setLevel(level);

            // The four values are rowPadding, half of it, 0 and half of it again; a padding of 20
            // gives 20, 10, 0, 10.
            ViewStyler.setMargins(lvlBadge, rowPadding, rowPadding / 2, 0, rowPadding / 2);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLevelBadge = settingsSource.f(UserProfile::isLevelBadgeEnabled)
                .j(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Grid rows use the configured column count; other rows get a vertical list, reversed when
        // the row asks for it.
        if (row.isGrid()) {
            return new GridLayoutManager(t0(), row.getGridConfig().getColumnCount());
        }
        else {
            return new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, row.isReversed());
        }
    }

    @Override
    public void updateEmptyState(boolean isEmpty) {
        super.updateEmptyState(isEmpty);

        // With the header hidden, top padding takes its place only while the row has items; an
        // empty row gets 0.
        if (isHeaderHidden) {
            ViewStyler.setTopPadding(recyclerView,
                    isEmpty ? 0 : rowPadding);
        }

    }

    @Override
    public boolean canLoadMore() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nested scrolling is turned off, so the list does not scroll on its own inside its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        ViewStyler.setTopPadding(recyclerView, rowPadding);
    }

    /**
     * Set the "hasMoreRows" flag, either by toggling the details icon or through the adapter
     */
    @Override
    public void setHasMoreRows(boolean hasMoreRows) {
        // On the details-icon path, the icon's visibility and pendingSection carry the flag, and
        // the adapter is left untouched.
        if (showDetailsIcon) {
            ViewStyler.setChildVisibility(T, com.toongoggles.a.R.id.detailsIconView, hasMoreRows ? View.VISIBLE : View.GONE);
            pendingSection = hasMoreRows;

            return;
        }
        adapter.hasMore = hasMoreRows;
        adapter.listener = this;
    }
}
