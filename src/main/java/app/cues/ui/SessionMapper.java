package app.cues.ui;

import app.main.ui.cues.ProductOfferingFragment;

import l.a.i0.g_2;

public final class SessionMapper implements g_2 {

    public final ProductOfferingFragment fragment;

    /**
     * The input is ignored. The fragment's current theme is always returned.
     */
    @Override
    public final Object apply(Object t) {
        return fragment.themeConfig.getTheme();
    }

    public SessionMapper(ProductOfferingFragment pollFragment) {
        fragment = pollFragment;
    }
}
