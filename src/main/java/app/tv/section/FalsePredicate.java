/*
 * Shared predicate whose test returns false for every Boolean, null included, without reading it.
 */
package app.tv.section;

import java8.util.function.Predicate;

/**
 * <p>
 *     Returns Boolean false.
 * </p>
 */

public final class FalsePredicate implements Predicate<Boolean> {
    public static final FalsePredicate INSTANCE = new FalsePredicate();

    @Override
    public final boolean test(Boolean item) {
        return false;
    }
}
