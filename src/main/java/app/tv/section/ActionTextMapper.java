package app.tv.section;

import app.ui.util.UiUtils;

import java8.util.function.Function;

/** The footer's inline action text, translated like the other labels the service sends. */
public final class ActionTextMapper implements Function<String, String> {

    public final TvSectionFragment owner;

    public ActionTextMapper(TvSectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final String apply(String text) {
        return UiUtils.translate(owner.t0(), text);
    }

}
