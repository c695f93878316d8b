package app.style;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a row learns from the section that shows it: the section's key and items style, where its
 * showcases start, and its programme-guide flags. A row sends them with its own parameters.
 */
public class RowConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String section;
    private final String itemsStyle;
    private final int showcaseStartIndex;
    private final boolean epg;
    private final boolean epgChannelNumbers;
    private final boolean epgScheduleHeader;

    public RowConfig(String section, String itemsStyle, int showcaseStartIndex, boolean epg,
                     boolean epgChannelNumbers, boolean epgScheduleHeader) {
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

    /** The values as request parameters; the guide flags only when on. */
    public Map<String, String> toParameters() {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (section != null) {
            parameters.put("section", section);
        }
        if (itemsStyle != null) {
            parameters.put("items_style", itemsStyle);
        }
        parameters.put("showcase_start_index", String.valueOf(showcaseStartIndex));
        if (epg) {
            parameters.put("epg", "1");
        }
        if (epgChannelNumbers) {
            parameters.put("epg_channel_numbers", "1");
        }
        if (epgScheduleHeader) {
            parameters.put("epg_schedule_header", "1");
        }
        return parameters;
    }
}
