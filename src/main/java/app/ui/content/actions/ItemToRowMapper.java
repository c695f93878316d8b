/*
 * Stateless singleton that casts its argument to ItemsAdapter, for ContentRowFragment's detach
 * chain.
 */
package app.ui.content.actions;

import app.tv.items.ItemsAdapter;

import java8.util.function.Function;

public final class ItemToRowMapper implements Function<Object, ItemsAdapter> {
    public static final ItemToRowMapper INSTANCE = new ItemToRowMapper();

    @Override
    public final ItemsAdapter apply(Object obj) {
        return (ItemsAdapter) obj;
    }
}
