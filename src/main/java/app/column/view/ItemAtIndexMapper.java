/*
 * Reads the item at one fixed index from whichever ContentAdapter it is given, with no range check
 * here.
 */
package app.column.view;

import app.ui.adapter.ContentAdapter;

import java8.util.function.Function;

public final class ItemAtIndexMapper implements Function<ContentAdapter, Object> {
    public final int index;

    public ItemAtIndexMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(ContentAdapter adapter) {
        return adapter.getItem(index);
    }
}
