package app.style;

import com.google.gson.annotations.SerializedName;

import com.prinorix.entity.CODESContentObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A section (a tab) of the app as the service sends it: its key, title, style and rows. */
public class HeadersProvider implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String section;
    private String title;
    private String logo;
    private String icon;
    private String link;
    private String style;
    private boolean enableTitle = true;
    private boolean layoutOnly;
    @SerializedName("epg")
    private boolean isEpg;
    @SerializedName("epg_channel_numbers")
    private boolean epgChannelNumbersEnabled;
    @SerializedName("epg_schedule_header")
    private boolean epgScheduleHeaderEnabled;
    @SerializedName("epg_schedule_header_scale")
    private float epgScheduleHeaderScaleFactor = 1f;
    private int showcaseStartIndex;
    private List<ListState> rows;
    private List<ListState> columns;
    // the tool bar's nav buttons, or null
    private Navigation nav;
    // the objects the section is about, shown in its header (a profile's user...)
    private List<CODESContentObject> headers;

    /** The section's key ("home"...). */
    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public String getIcon() {
        return icon;
    }

    /** A web address the section opens instead of its rows, or null. */
    public String getLink() {
        return link;
    }

    /** How the section lays out its content: "rows", "columns", "showcases"... */
    public String getStyle() {
        return style;
    }

    /** The style its rows or columns take (the same value as getStyle). */
    public String getItemsStyle() {
        return style;
    }

    public Navigation getNav() {
        return nav;
    }

    public void setNav(Navigation nav) {
        this.nav = nav;
    }

    /** A copy whose rows (or columns) all send the value too (the lists of one user...). */
    public HeadersProvider withParameter(String key, String value) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
                out.writeObject(this);
            }
            HeadersProvider copy;
            try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(
                    new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
                copy = (HeadersProvider) in.readObject();
            }
            if (copy.getItems() != null) {
                for (ListState item : copy.getItems()) {
                    item.setParameters(java.util.Collections.singletonMap(key, value));
                }
            }
            return copy;
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The objects of its header (a profile's user); never null. */
    public List<CODESContentObject> getHeaders() {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        return headers;
    }

    /** Its rows, or its columns for a columns section. */
    public List<ListState> getItems() {
        return rows != null ? rows : columns;
    }

    public boolean isEnableTitle() {
        return enableTitle;
    }

    public void setEnableTitle(boolean enableTitle) {
        this.enableTitle = enableTitle;
    }

    public boolean isLayoutOnly() {
        return layoutOnly;
    }

    public boolean isEPG() {
        return isEpg;
    }

    public boolean isEPGChannelNumbersEnabled() {
        return epgChannelNumbersEnabled;
    }

    public void setEPGChannelNumbersEnabled(boolean enabled) {
        epgChannelNumbersEnabled = enabled;
    }

    public boolean isEPGScheduleHeaderEnabled() {
        return epgScheduleHeaderEnabled;
    }

    public void setEPGScheduleHeaderEnabled(boolean enabled) {
        epgScheduleHeaderEnabled = enabled;
    }

    public float getEPGScheduleHeaderScaleFactor() {
        return epgScheduleHeaderScaleFactor;
    }

    public int getShowcaseStartIndex() {
        return showcaseStartIndex;
    }

    /** A section of the one row, under the row's title (the row's "view all"). */
    public static HeadersProvider fromRow(ListState row) {
        HeadersProvider section = new HeadersProvider();
        section.section = row.getRowId();
        section.title = row.getTitle();
        section.style = "rows";
        section.rows = new java.util.ArrayList<>(java.util.List.of(row));
        return section;
    }
}
