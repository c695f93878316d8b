package app.tv.section;

import java8.util.function.Predicate;

/**
 * <p>
 *     Simple identity predicate for Booleans
 * </p>
 */

public final class BooleanIdentityFilter implements Predicate<Boolean> {
    public static final BooleanIdentityFilter INSTANCE = new BooleanIdentityFilter();

    @Override
    public final boolean test(Boolean item) {
        // true keeps and false drops. Unboxing a null Boolean throws NullPointerException.
        return item;
    }
}
