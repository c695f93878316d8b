package app.core.data.model;

import java.util.Collection;
import java.util.List;

/** A group of sections the config names (the channel group: the sections of live channels). */
public class SectionGroup {
    private List<String> sectionIds;

    public Collection<String> getSectionIds() {
        return sectionIds;
    }
}
