package app.column.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.ui.adapters.HeaderAdapter;
import app.core.ui.section.column.ColumnPagerAdapter;
import app.style.HeadersProvider;
import app.style.ListState;

import com.prinorix.ui.utils.CenteredLayoutManager;
import com.toongoggles.a.R;

import java.util.ArrayList;
import java.util.List;
import androidx.core.util.Pair;

/**
 * The columns of one section as pages, under a strip of the columns' titles and icons. A tap on a
 * tab opens its page; the strip follows the page shown. It is the group pager screen whose pager
 * the main screen scrolls or reloads (it has no section, so no toolbar).
 */
public class ColumnPagerFragment extends GroupPagerFragment
        implements HeaderAdapter.Listener, ViewPager.OnPageChangeListener {

    public HeadersProvider pagerArgs;
    public int defaultPageIndex;
    public RecyclerView headerList;
    public HeaderAdapter headerAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = u_3;
        if (args != null) {
            pagerArgs = (HeadersProvider) args.getSerializable("param_pager_section");
            defaultPageIndex = args.getInt("param_default_pager_index");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_pager, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<ListState> columns = pagerArgs != null && pagerArgs.getItems() != null
                ? pagerArgs.getItems() : new ArrayList<>();

        // Each column gets the settings of the section that shows it.
        final ColumnRefreshConsumer refresh = new ColumnRefreshConsumer(this);
        final List<Pair<String, String>> headers = new ArrayList<>();
        for (final ListState column : columns) {
            refresh.accept(column);
            headers.add(TitleIconMapper.INSTANCE.apply(column));
        }

        viewPager = view.findViewById(R.id.columnsPager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new ColumnPagerAdapter(s0(), columns));
        viewPager.setOffscreenPageLimit(columns.size());

        headerList = view.findViewById(R.id.pageHeader);
        headerList.setLayoutManager(new CenteredLayoutManager(t0(), CenteredLayoutManager.HORIZONTAL, false));
        headerAdapter = new HeaderAdapter(this);
        headerList.setAdapter(headerAdapter);
        // One column needs no tabs.
        headerList.setVisibility(headers.size() > 1 ? View.VISIBLE : View.GONE);
        headerAdapter.items.addAll(headers);

        final int index = defaultPageIndex < columns.size() ? defaultPageIndex : 0;
        viewPager.setCurrentItem(index);
        onPageSelected(index);
    }

    @Override
    public void onHeaderSelected(final int position) {
        // The page change moves the strip's mark.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageSelected(final int position) {
        defaultPageIndex = position;
        if (headerAdapter != null) {
            headerAdapter.selectedPosition = position;
            headerAdapter.o.b();
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onDestroyView() {
        if (viewPager != null)
            viewPager.i0.remove(this);
        super.onDestroyView();
    }
}
