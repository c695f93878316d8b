package app.core.data.model;

import app.style.RowConfig;

/** The row's section settings (RowConfig) under the name the section pages use. */
public class RowParameters extends RowConfig {
    private static final long serialVersionUID = 1L;

    public RowParameters(String section, String itemsStyle, int showcaseStartIndex, boolean epg,
                         boolean epgChannelNumbers, boolean epgScheduleHeader) {
        super(section, itemsStyle, showcaseStartIndex, epg, epgChannelNumbers, epgScheduleHeader);
    }
}
