package app.tv.section;

import app.tv.items.ItemsAdapter;
import app.tv.items.SectionAdapter;

import java8.util.function.Predicate;

/**
 * <p>
 *     Returns true if the adapter is an ItemsAdapter.
 *     Otherwise false.
 * </p>
 */

public final class ContentItemFilter implements Predicate<SectionAdapter> {
    public static final ContentItemFilter INSTANCE = new ContentItemFilter();

    @Override
    public final boolean test(SectionAdapter item) {
        // instanceof is false for null, so a null adapter is rejected instead of throwing.
        return item instanceof ItemsAdapter;
    }
}
