package app.tv.section;

import androidx.fragment.app.Fragment;

import app.style.ListState;
import app.ui.episodedetail.RowItemFragment;

import java.util.concurrent.atomic.AtomicInteger;

import java8.util.function.Consumer;

/**
 * Takes the section's rows one by one: makes (or finds again) each row's fragment and attaches it.
 * A programme guide attaches only the window around the focused row (onRowFocused); other
 * sections attach every row.
 */
public final class ItemsLoadObserver implements Consumer<ListState> {

    public final TvSectionFragment owner;
    public final AtomicInteger rowCount;

    public ItemsLoadObserver(TvSectionFragment owner, AtomicInteger rowCount) {
        this.owner = owner;
        this.rowCount = rowCount;
    }

    @Override
    public final void accept(ListState listState) {
        int index = rowCount.getAndIncrement();
        Fragment fragment = attached(listState);
        if (fragment == null) {
            fragment = owner.createRowFragment(index, listState);
            if (!owner.section.isEPG() && fragment instanceof RowItemFragment) {
                g.o.b.a transaction = new g.o.b.a(owner.s0());
                transaction.b(com.toongoggles.app.R.id.rows, fragment);
                transaction.f();
                ((RowItemFragment) fragment).pendingSection = true;
            }
        }
        owner.fragments.add(fragment);
        if (owner.section.isEPG()) {
            // The first row below the header has the focus after a load.
            owner.onRowFocused(owner.rowsLayout.minIndex);
        }
    }

    /** The row's fragment from an earlier load, when it is still attached. */
    private Fragment attached(ListState listState) {
        for (Fragment child : owner.s0().N()) {
            if (child instanceof RowItemFragment && child.getArguments() != null
                    && child.getArguments().getSerializable("param_row") == listState) {
                return child;
            }
        }
        return null;
    }

}
