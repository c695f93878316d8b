package app.tv.section;

import app.tv.items.ItemsAdapter;

import java8.util.function.Function;

/**
 * <p>
 *     Function to decrement the selected index of the adapter's items and refresh both affected
 *     positions. Returns whether the index moved.
 * </p>
 */

public final class DecrementIndex implements Function<ItemsAdapter, Boolean> {
    public static final DecrementIndex INSTANCE = new DecrementIndex();

    @Override
    public final Boolean apply(ItemsAdapter adapter) {
        // Moves only when the index is above 0. At index 0 nothing changes and false is returned.
        boolean move = adapter.selectedIndex > 0;
        if (move) {
            adapter.selectedIndex -= 1;
            // Both the new and the previously selected positions are refreshed, so the old
            // highlight is cleared too.
            adapter.notifyIndex(adapter.selectedIndex);
            adapter.notifyIndex(adapter.selectedIndex + 1);
        }
        return move;
    }
}
