package app.core.data.config;

import app.style.RowConfig;

/**
 * The settings a section hands to each of its columns (a row's RowConfig under the name the
 * columns use): the section's key, its items style ("columns", "showcases", "categories"...), where
 * its showcases start and its programme-guide flags.
 */
public class ListStateUpdate extends RowConfig {
    private static final long serialVersionUID = 1L;

    public ListStateUpdate(String section, String itemsStyle, int showcaseStartIndex, Boolean epg,
                           Boolean epgChannelNumbers, Boolean epgScheduleHeader) {
        super(section, itemsStyle, showcaseStartIndex, epg, epgChannelNumbers, epgScheduleHeader);
    }
}
