package app.core.settings.model;

import app.style.StyleConfig;

/** The cues' settings of the style. */
public class CuesSettings {
    public final StyleConfig style;

    public CuesSettings(StyleConfig style) {
        this.style = style;
    }

    /** How many times the cues help overlay shows at most. */
    public Integer getHelpOverlayMaxViews() {
        return style.getCuesHelpOverlayShowCount();
    }
}
