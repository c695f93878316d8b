package app.core.ui;

import java8.util.function.Predicate;

/** True for a back stack entry name equal to the tag (a null name never matches). */
public final class TagMatcher implements Predicate<String> {
    public final String tag;

    public TagMatcher(String tag) {
        this.tag = tag;
    }

    @Override
    public final boolean test(String name) {
        return name != null && name.equals(tag);
    }
}
