/*
 * Predicate that accepts only RowItemFragment and VideoResultsFragment instances; the description
 * panel uses it when it looks for a height to copy.
 */
package app.ui.episodedetail;

import app.search.tabs.VideoResultsFragment;

public final class FragmentTypePredicate implements java8.util.function.Predicate<Object> {

    public static final FragmentTypePredicate INSTANCE = new FragmentTypePredicate();

    @Override
    public final boolean test(Object f) {
        return
                (f instanceof RowItemFragment)
                || (f instanceof VideoResultsFragment);
    }
}
