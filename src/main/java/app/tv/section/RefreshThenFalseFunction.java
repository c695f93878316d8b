/*
 * Shared stateless function that calls refresh on the style config it receives and always returns
 * false.
 */
package app.tv.section;

import app.style.StyleConfig;

import java8.util.function.Function;

public final class RefreshThenFalseFunction implements Function<StyleConfig, Boolean> {

    public static final RefreshThenFalseFunction INSTANCE = new RefreshThenFalseFunction();

    @Override
    public final Boolean apply(StyleConfig styleConfig) {
        styleConfig.refresh();
        return false;
    }
}
