package app.core.ui;

import l.a.i0.n_2;

/** True for a back stack entry name equal to the tag (a null name never matches). */
public final class TagMatcher implements n_2<String> {
    public final String tag;

    public TagMatcher(String tag) {
        this.tag = tag;
    }

    @Override
    public final boolean test(String name) {
        return name != null && name.equals(tag);
    }
}
