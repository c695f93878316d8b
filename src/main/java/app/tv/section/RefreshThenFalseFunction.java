package app.tv.section;

import app.style.StyleConfig;

import l.a.i0.g_2;

public final class RefreshThenFalseFunction implements g_2<StyleConfig, Boolean> {

    public static final RefreshThenFalseFunction INSTANCE = new RefreshThenFalseFunction();

    @Override
    public final Boolean apply(StyleConfig styleConfig) {
        // Refresh is a side effect only; the result is always false.
        styleConfig.refresh();
        return false;
    }
}
