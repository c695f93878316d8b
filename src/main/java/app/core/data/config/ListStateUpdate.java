package app.core.data.config;

import java.io.Serializable;

/**
 * The settings a section hands to each of its columns: the section's key, its items style
 * ("columns", "showcases", "categories"...), where its showcases start and its programme-guide
 * flags.
 */
public class ListStateUpdate implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String section;
    private final String itemsStyle;
    private final int showcaseStartIndex;
    private final boolean epg;
    private final boolean epgChannelNumbers;
    private final boolean epgScheduleHeader;

    public ListStateUpdate(String section, String itemsStyle, int showcaseStartIndex, Boolean epg,
                           Boolean epgChannelNumbers, Boolean epgScheduleHeader) {
        this.section = section;
        this.itemsStyle = itemsStyle;
        this.showcaseStartIndex = showcaseStartIndex;
        this.epg = epg;
        this.epgChannelNumbers = epgChannelNumbers;
        this.epgScheduleHeader = epgScheduleHeader;
    }

    public String getSection() {
        return section;
    }

    /** The section's items style. */
    public String getType() {
        return itemsStyle;
    }

    public int getShowcaseStartIndex() {
        return showcaseStartIndex;
    }

    public boolean isEPG() {
        return epg;
    }

    public boolean isEPGChannelNumbers() {
        return epgChannelNumbers;
    }

    public boolean isEPGScheduleHeader() {
        return epgScheduleHeader;
    }
}
