/*
 * Function that ignores its input and returns the ProductOfferingFragment's theme, read from its
 * themeConfig on every call.
 */
package app.cues.ui;

import app.main.ui.cues.ProductOfferingFragment;

import java8.util.function.Function;

public final class ThemeMapper implements Function {

    public final ProductOfferingFragment fragment;

    @Override
    public final Object apply(Object t) {
        return fragment.themeConfig.getTheme();
    }

    public ThemeMapper(ProductOfferingFragment offerFragment) {
        fragment = offerFragment;
    }
}
