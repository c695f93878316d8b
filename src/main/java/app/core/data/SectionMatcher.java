package app.core.data;

import app.style.HeadersProvider;
import l.a.i0.n_2;

/** Passes the section with the given key (case-insensitive). */
public final class SectionMatcher implements n_2<HeadersProvider> {
    public final String sectionKey;

    public SectionMatcher(String sectionKey) {
        this.sectionKey = sectionKey;
    }

    @Override
    public final boolean test(HeadersProvider section) {
        return section.getSection() != null && section.getSection().equalsIgnoreCase(sectionKey);
    }
}
