/*
 * Yields Boolean.FALSE for every style config it receives; ColumnPageFragment reads the result as
 * forceRecentlyWatched.
 */
package app.column.view;

import app.style.StyleConfig;

import java8.util.function.Function;

public final class ItemResetMapper implements Function<StyleConfig, Boolean> {
    public static final ItemResetMapper INSTANCE = new ItemResetMapper();

    @Override
    public final Boolean apply(StyleConfig styleConfig) {
        styleConfig.isBannerEnabled();
        return Boolean.FALSE;
    }
}
