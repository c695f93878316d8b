package app.tv.section;

import app.style.StyleConfig;

import java8.util.function.Function;

public final class AppBackgroundMapper implements Function<StyleConfig, String> {
    public final TvSectionFragment owner;

    public AppBackgroundMapper(TvSectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final String apply(StyleConfig item) {
        // TvSectionFragment uses the app background string as the gradient colour.
        return item.getAppBackground(owner.t0());
    }
}
