/*
 * A shared, stateless predicate that passes any value except null.
 */
package app.tv.section;

import java8.util.function.Predicate;

public final class NonNullPredicate implements Predicate<Object> {
    public static final NonNullPredicate INSTANCE = new NonNullPredicate();

    @Override
    public final boolean test(Object value) {
        return value != null;
    }
}
