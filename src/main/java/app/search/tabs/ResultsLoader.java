package app.search.tabs;

import app.core.ui.items.SearchItem;
import app.core.util.PreferenceStore;

/** Gives the search item back the query kept by ResultsSaver. */
public final class ResultsLoader implements java8.util.function.Consumer<Object> {
    public static final ResultsLoader INSTANCE = new ResultsLoader();

    @Override
    public final void accept(Object item) {
        ((SearchItem) item).query = PreferenceStore.getString("search_query");
    }
}
