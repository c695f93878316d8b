/*
 * Predicate that accepts a Dimensions only when its width is above zero, shared through one
 * stateless instance.
 */
package app.playback.ui;

import app.util.Dimensions;

import java8.util.function.Predicate;

public final class PositiveWidthFilter implements Predicate<Dimensions> {
    public static final PositiveWidthFilter INSTANCE = new PositiveWidthFilter();

    @Override
    public final boolean test(Dimensions dimensions) {
        return dimensions.width > 0;
    }
}
