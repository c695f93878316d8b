/*
 * Turns a style colour string into a vertical gradient drawable for the header shadow, through one
 * shared instance used in Function chains.
 */
package app.core.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.ui.util.UiUtils;
import java8.util.function.Function;

/** The header shadow: the style's colour fading to transparent downwards. */
public final class ShadowDrawableMapper implements Function<String, Drawable> {
    public static final ShadowDrawableMapper INSTANCE = new ShadowDrawableMapper();

    @Override
    public final Drawable apply(String color) {
        // Two stops: the colour parsed by UiUtils.toColor at the top edge, fully transparent at
        // the bottom.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {UiUtils.toColor(color), Color.TRANSPARENT});
    }
}
