package app.column.view;

import app.style.StyleConfig;

import l.a.i0.g_2;

public final class ItemResetMapper implements g_2<StyleConfig, Boolean> {
    public static final ItemResetMapper INSTANCE = new ItemResetMapper();

    @Override
    public final Boolean apply(StyleConfig styleConfig) {
        styleConfig.isBannerEnabled();
        // Always yields FALSE, whatever the config holds.
        return Boolean.FALSE;
    }
}
