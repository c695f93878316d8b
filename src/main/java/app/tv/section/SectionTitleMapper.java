package app.tv.section;

import app.style.StyleConfig;

import java8.util.function.Function;

public final class SectionTitleMapper implements Function<StyleConfig, String> {
    public final TvSectionFragment owner;

    public SectionTitleMapper(TvSectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final String apply(StyleConfig item) {
        // Despite the class name, this returns the app background string, which TvSectionFragment
        // uses as the gradient colour.
        return item.getAppBackground(owner.t0());
    }
}
