/*
 * One shared, stateless instance converts a boxed dp value through UiUtils.toPixels, for use in
 * Function chains over style values.
 */
package app.core.ui;

import app.ui.util.UiUtils;
import java8.util.function.Function;

/** A style dimension in dp to pixels. */
public final class DimensionToPixels implements Function<Integer, Integer> {
    public static final DimensionToPixels INSTANCE = new DimensionToPixels();

    @Override
    public final Integer apply(Integer dp) {
        return UiUtils.toPixels(dp);
    }
}
