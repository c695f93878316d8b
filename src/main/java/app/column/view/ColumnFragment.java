package app.column.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.core.data.config.ListStateUpdate;
import app.core.data.mapping.ItemPositionMapper;
import app.core.ui.SectionViewModel;

import com.prinorix.app.App;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Video;
import com.prinorix.entity.defines.ItemsStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the column pager. In a showcases section its first video plays on its own, the
 * playing item is marked, and selecting the section again lays the showcase out afresh.
 */
public class ColumnFragment extends ColumnPageFragment {

    /** Items waiting to go back into the list (see refreshShowcase). */
    public List<CODESObject> pendingItems = new ArrayList<>();
    public boolean showcase;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showcase = column != null && column.getSettings().f(ListStateUpdate::getType)
                .f(ItemsStyle.SHOWCASES::equalsIgnoreCase).j(false);
        if (!showcase)
            return;
        new ViewModelProvider(A1()).get(SectionViewModel.class).selectedSection
                .observe(N0(), new ShowcaseSelectionObserver(this));
        App.instance.appContext.playerManager().obtain(ItemPositionMapper.toItemKey(0)).state
                .observe(N0(), new ActiveItemInfoObserver(this, 0));
    }

    @Override
    public void onDataReceived(final app.core.network.ResponseWrapper<CODESObject> responseWrapper) {
        final boolean firstPage = adapter.count() == 0;
        super.onDataReceived(responseWrapper);
        if (showcase && firstPage)
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ShowcaseLayoutListener(this));
    }

    /** Takes the items out and puts them back once the list has laid out (ColumnLoadTask). */
    public void refreshShowcase() {
        if (adapter == null || recyclerView == null)
            return;
        pendingItems = new ArrayList<>(adapter.items);
        adapter.items.clear();
        adapter.o.b();
        recyclerView.post(new ColumnLoadTask(this));
    }

    public void applyItems(final List<CODESObject> items) {
        if (adapter == null)
            return;
        adapter.items.addAll(items);
        adapter.o.b();
        pendingItems = new ArrayList<>();
        recyclerView.r0(0);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ShowcaseLayoutListener(this));
    }

    /** The first item plays when it is a video whose showcase autoplay is on. */
    public void autoplay() {
        final Object first = l.a.s_2.h(adapter)
                .a(new ItemCountAboveFilter(0))
                .f(new ItemAtIndexMapper(0))
                .a;
        if (first instanceof Video && AutoplayEnabledMapper.INSTANCE.apply((Video) first))
            App.instance.appContext.playerManager().obtain(ItemPositionMapper.toItemKey(0)).play((Video) first);
    }
}
