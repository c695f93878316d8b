package app.search.tabs;

import app.core.ui.items.SearchItem;
import app.core.util.PreferenceStore;

/** Keeps the search item's query when the search screen goes away. */
public final class ResultsSaver implements java8.util.function.Consumer<Object> {
    public static final ResultsSaver INSTANCE = new ResultsSaver();

    @Override
    public final void accept(Object item) {
        PreferenceStore.putString("search_query", ((SearchItem) item).query);
    }
}
