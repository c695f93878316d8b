package app.tv.section;

import app.style.StyleConfig;

import java8.util.function.Function;

/** The style's banner flag (the TV screens read it for the banner and for autoplay). */
public final class BooleanSettingFunction implements Function<StyleConfig, Boolean> {
    public static final BooleanSettingFunction INSTANCE = new BooleanSettingFunction();

    @Override
    public final Boolean apply(StyleConfig style) {
        return style.isBannerEnabled();
    }
}
