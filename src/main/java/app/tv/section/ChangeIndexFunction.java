/*
 * Moves an ItemsAdapter's selection to a fixed target index and reports whether it did so.
 */
package app.tv.section;

import app.tv.items.ItemsAdapter;

import java8.util.function.Function;

//here we return true if the index needs to change
public final class ChangeIndexFunction implements Function<ItemsAdapter, Boolean> {

    public final int targetIndex;

    public ChangeIndexFunction(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    @Override
    public final Boolean apply(ItemsAdapter itemsAdapter) {
        boolean toReturn = false;
        // A target of -1 or below leaves the adapter untouched and returns false. Otherwise the
        // old and new positions are both notified, so both rows redraw.
        if (targetIndex > -1) {
            itemsAdapter.notifyItemChanged(itemsAdapter.selectedIndex);
            itemsAdapter.selectedIndex = targetIndex;
            itemsAdapter.notifyItemChanged(targetIndex);
            toReturn = true;
        }
        return toReturn;
    }
}
