package app.core.ui;

import app.ui.util.UiUtils;
import l.a.i0.g_2;

/** A style dimension in dp to pixels. */
public final class DimensionToPixels implements g_2<Integer, Integer> {
    public static final DimensionToPixels INSTANCE = new DimensionToPixels();

    @Override
    public final Integer apply(Integer dp) {
        return UiUtils.toPixels(dp);
    }
}
