/*
 * Maps a section to a Pair of its title and icon for the pager header strip. The title is
 * upper-cased when the fragment's uppercaseSections flag is set.
 */
package app.ui.sections;


import app.style.HeadersProvider;

import java8.util.function.Function;
import androidx.core.util.Pair;

public final class SectionIconMapper implements Function {
    public final PagerSectionsFragment fragment;

    public SectionIconMapper(PagerSectionsFragment pagerSectionsFragment) {
        fragment = pagerSectionsFragment;
    }

    @Override
    public final Object apply(Object obj) {
        HeadersProvider section = (HeadersProvider) obj;
        return new Pair<>(fragment.uppercaseSections ? section.getSection().toUpperCase() : section.getSection(), section.getIcon());
    }
}
