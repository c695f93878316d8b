/*
 * Filter for a progress bar's fill color that passes any value other than 0, so a zero color falls
 * back to the default.
 */
package app.ui.message;

import java8.util.function.Predicate;

public final class NonZeroPredicate implements Predicate<Integer> {
    public static final NonZeroPredicate INSTANCE = new NonZeroPredicate();

    @Override
    public boolean test(Integer fillColor) {
        return fillColor != MessageFragment.ZERO;
    }

}
