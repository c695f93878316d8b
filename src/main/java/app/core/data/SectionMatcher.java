/*
 * Filters sections by key, so "Home" matches a section "home".
 */
package app.core.data;

import app.style.HeadersProvider;
import java8.util.function.Predicate;

/** Passes the section with the given key (case-insensitive). */
public final class SectionMatcher implements Predicate<HeadersProvider> {
    public final String sectionKey;

    public SectionMatcher(String sectionKey) {
        this.sectionKey = sectionKey;
    }

    @Override
    public final boolean test(HeadersProvider section) {
        // A section with no key never matches, and a null sectionKey matches nothing.
        return section.getSection() != null && section.getSection().equalsIgnoreCase(sectionKey);
    }
}
