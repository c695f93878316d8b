/*
 * Gives the app background colour string from a style, resolved against the activity this resolver
 * was built with, for use in Function chains.
 */
package app.core.ui;

import android.app.Activity;

import app.style.StyleConfig;
import java8.util.function.Function;

/** The main screen's background colour from the style. */
public final class BackgroundColorResolver implements Function<StyleConfig, String> {
    /**
     * Each apply call resolves against this same screen.
     */
    public final Activity activity;

    public BackgroundColorResolver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final String apply(StyleConfig style) {
        return style.getAppBackground(activity);
    }
}
