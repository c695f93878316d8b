/*
 * Stateless singleton predicate that accepts its argument only when it is an ItemsAdapter. An
 * argument that is not a BaseListAdapter throws ClassCastException.
 */
package app.ui.content.actions;

import app.core.ui.adapters.BaseListAdapter;
import app.tv.items.ItemsAdapter;

import java8.util.function.Predicate;

public final class RowItemPredicate implements Predicate<Object> {
    public static final RowItemPredicate INSTANCE = new RowItemPredicate();

    @Override
    public final boolean test(Object obj) {
        BaseListAdapter listAdapter = (BaseListAdapter) obj;
        return listAdapter instanceof ItemsAdapter;
    }
}
