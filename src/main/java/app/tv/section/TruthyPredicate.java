/*
 * Shared predicate that passes true values; a null Boolean throws NullPointerException when
 * unboxed.
 */
package app.tv.section;

import java8.util.function.Predicate;

public final class TruthyPredicate implements Predicate<Boolean> {

    public static final TruthyPredicate INSTANCE = new TruthyPredicate();

    @Override
    public final boolean test(Boolean aBoolean) {
        return aBoolean;
    }
}
