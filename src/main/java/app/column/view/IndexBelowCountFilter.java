/*
 * Accepts an index only when it is below the owner adapter's count; with 5 items, 4 passes and 5
 * fails.
 */
package app.column.view;

import java8.util.function.Predicate;

public final class IndexBelowCountFilter implements Predicate<Integer> {
    public final ColumnFragment owner;

    public IndexBelowCountFilter(ColumnFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean test(Integer index) {
        return index < owner.adapter.count();
    }
}
