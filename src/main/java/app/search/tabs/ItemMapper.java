/*
 * Stateless function, shared through INSTANCE, that casts a RawItem argument to SearchItem; any
 * other argument type throws ClassCastException.
 */
package app.search.tabs;

import app.core.ui.items.RawItem;
import app.core.ui.items.SearchItem;

public final class ItemMapper implements java8.util.function.Function {
    public static final ItemMapper INSTANCE = new ItemMapper();

    @Override
    public final Object apply(Object o) {
        final RawItem item = (RawItem) o;

        return (SearchItem) item;
    }
}
