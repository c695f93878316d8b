package app.core.ui;

import l.a.i0.g_2;

/** Widens a shadow height by its spread: 0 keeps it, 0.5 makes it half again as tall. */
public final class ShadowSpreadApplier implements g_2<Integer, Integer> {
    public final float spread;

    public ShadowSpreadApplier(float spread) {
        this.spread = spread;
    }

    @Override
    public final Integer apply(Integer height) {
        return Math.round(height * (1f + spread));
    }
}
