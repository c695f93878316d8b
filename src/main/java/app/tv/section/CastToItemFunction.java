/*
 * Stateless function that casts a BaseRowAdapter down to ItemsAdapter; any other adapter type
 * throws ClassCastException.
 */
package app.tv.section;

import app.tv.ui.adapter.BaseRowAdapter;
import app.tv.items.ItemsAdapter;

import java8.util.function.Function;

public final class CastToItemFunction implements Function<BaseRowAdapter, ItemsAdapter> {

    public static final CastToItemFunction INSTANCE = new CastToItemFunction();

    @Override
    public final ItemsAdapter apply(BaseRowAdapter adapter) {
        return (ItemsAdapter) adapter;
    }
}
