package app.ui.episodedetail;

import java8.util.function.Function;

/** The row's title as shown: in capitals when the style forces upper-case row titles. */
public final class TitleFunction implements Function<String, CharSequence> {
    public final BaseRowFragment fragment;

    public TitleFunction(BaseRowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CharSequence apply(String title) {
        return fragment.isUppercaseRowTitles ? title.toUpperCase() : title;
    }
}
