package app.cues.ui;

import l.a.i0.g_2;

public final class SessionMapper implements g_2 {

    public final OfferFragment fragment;

    /**
     * The input is ignored. The fragment's current theme is always returned.
     */
    @Override
    public final Object apply(Object t) {
        return fragment.themeConfig.getTheme();
    }

    public SessionMapper(OfferFragment pollFragment) {
        fragment = pollFragment;
    }
}
