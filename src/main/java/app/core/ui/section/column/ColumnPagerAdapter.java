/*
 * Builds one column page per ListState through ColumnFragmentFactory. instantiateItem records each
 * ColumnPageFragment under its position and destroyItem drops it, so fragments holds only the
 * pages that are currently instantiated.
 */
package app.core.ui.section.column;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.column.view.ColumnFragmentFactory;
import app.column.view.ColumnPageFragment;
import app.style.ListState;

import g.o.b.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of a section's columns, one column fragment each. The pages made so far are kept by
 * position in {@code fragments} (the main screen scrolls or reloads the current one).
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list order gives the page positions, and getCount reads its size.
     */
    public final List<ListState> columns;
    public final SparseArray<ColumnPageFragment> fragments = new SparseArray<>();

    public ColumnPagerAdapter(final FragmentManager fragmentManager, final List<ListState> columns) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.columns = columns;
    }

    @Override
    public Fragment getItem(final int position) {
        final ListState column = columns.get(position);
        // The column's title is what the factory receives to build its page.
        return new ColumnFragmentFactory(column).apply(column.getTitle());
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The base adapter may hand back a fragment restored from saved state instead of a new one
        // from getItem, so recording here covers both cases.
        final Object fragment = super.instantiateItem(container, position);
        // Fragments of any other type are still returned but not tracked.
        if (fragment instanceof ColumnPageFragment)
            fragments.put(position, (ColumnPageFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The entry is removed before the page is torn down, so the map never points at a
        // destroyed page.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
