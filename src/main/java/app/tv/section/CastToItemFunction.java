package app.tv.section;

import app.tv.ui.adapter.BaseRowAdapter;
import app.tv.items.ItemsAdapter;

import l.a.i0.g_2;

public final class CastToItemFunction implements g_2<BaseRowAdapter, ItemsAdapter> {

    public static final CastToItemFunction INSTANCE = new CastToItemFunction();

    @Override
    public final ItemsAdapter apply(BaseRowAdapter adapter) {
        // Unchecked cast: any adapter that is not an ItemsAdapter throws ClassCastException here.
        return (ItemsAdapter) adapter;
    }
}
