package app.column.view;

import app.ui.adapter.ContentAdapter;

import l.a.i0.g_2;

public final class ItemAtIndexMapper implements g_2<ContentAdapter, Object> {
    public final int index;

    public ItemAtIndexMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(ContentAdapter adapter) {
        // The index is fixed at construction and is not checked against the adapter's current
        // count.
        return adapter.getItem(index);
    }
}
