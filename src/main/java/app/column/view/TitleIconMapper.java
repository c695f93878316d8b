/*
 * Pairs a column's title with its icon, title first, so callers get both values from one
 * ListState.
 */
package app.column.view;

import app.style.ListState;


import java8.util.function.Function;
import androidx.core.util.Pair;

public final class TitleIconMapper implements Function<ListState, Pair<String, String>> {
    public static final TitleIconMapper INSTANCE = new TitleIconMapper();

    @Override
    public final Pair<String, String> apply(ListState column) {
        return new Pair<>(column.getTitle(), column.getIcon());
    }
}
