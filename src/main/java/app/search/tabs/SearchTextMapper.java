/*
 * Stateless function, shared through INSTANCE, that turns an Editable into its String; any other
 * argument type throws ClassCastException.
 */
package app.search.tabs;

import android.text.Editable;

public final class SearchTextMapper implements java8.util.function.Function {
    public static final SearchTextMapper INSTANCE = new SearchTextMapper();

    @Override
    public final Object apply(Object o) {
        final Editable editable = (Editable) o;

        return editable.toString();
    }
}
