/*
 * Passes an adapter holding strictly more items than the threshold, so a threshold of 3 rejects 3
 * items and accepts 4.
 */
package app.column.view;

import app.ui.adapter.ContentAdapter;

import java8.util.function.Predicate;

public final class ItemCountAboveFilter implements Predicate<ContentAdapter> {
    public final int threshold;

    public ItemCountAboveFilter(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public final boolean test(ContentAdapter adapter) {
        return adapter.count() > threshold;
    }
}
