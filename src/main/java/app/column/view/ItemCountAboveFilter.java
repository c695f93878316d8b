package app.column.view;

import app.ui.adapter.ContentAdapter;

import l.a.i0.n_2;

public final class ItemCountAboveFilter implements n_2<ContentAdapter> {
    public final int threshold;

    public ItemCountAboveFilter(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public final boolean test(ContentAdapter adapter) {
        // The comparison is strict, so a count equal to the threshold fails: 5 items with
        // threshold 5 gives false.
        return adapter.count() > threshold;
    }
}
