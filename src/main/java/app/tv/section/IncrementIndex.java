/*
 * Moves an ItemsAdapter's selection forward by one unless it is on the last item (index 4 of 5
 * stays), refreshes the new and old positions, and returns whether it moved.
 */
package app.tv.section;

import app.tv.items.ItemsAdapter;

import java8.util.function.Function;

public final class IncrementIndex implements Function<ItemsAdapter, Boolean> {
    public static final IncrementIndex INSTANCE = new IncrementIndex();

    @Override
    public final Boolean apply(ItemsAdapter adapter) {
        boolean result = adapter.selectedIndex < adapter.getCount() - 1;
        if (result) {
            adapter.selectedIndex += 1;
            adapter.notifyIndex(adapter.selectedIndex);
            adapter.notifyIndex(adapter.selectedIndex - 1);
        }
        return result;
    }
}
