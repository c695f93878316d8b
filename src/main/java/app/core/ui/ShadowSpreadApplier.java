package app.core.ui;

import java8.util.function.Function;

/** Widens a shadow height by its spread: 0 keeps it, 0.5 makes it half again as tall. */
public final class ShadowSpreadApplier implements Function<Integer, Integer> {
    public final float spread;

    public ShadowSpreadApplier(float spread) {
        this.spread = spread;
    }

    @Override
    public final Integer apply(Integer height) {
        return Math.round(height * (1f + spread));
    }
}
