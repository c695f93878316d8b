package app.search.tabs;

import app.core.ui.items.SearchItem;

/** Passes only the search tab's navigation item. */
public final class ItemFilter implements java8.util.function.Predicate<Object> {
    public static final ItemFilter INSTANCE = new ItemFilter();

    @Override
    public final boolean test(Object item) {
        return item instanceof SearchItem;
    }
}
