package app.style;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.tv.config.model.HeaderItem;
import l.a.s_2;

/** A tool bar button: the link it opens ("nav://search"...), its icon or title and its looks. */
public class NavLink implements Serializable {
    private static final long serialVersionUID = 1L;

    private String link;
    private String icon;
    private String title;
    // the icon's tint ("#RRGGBB"), or null for the icon's own colours
    @SerializedName("icon_color")
    private String iconColorFilter;
    @SerializedName("background")
    private HeaderItem backgroundColor;
    private NavNotification notification;
    @SerializedName("icon_text")
    private IconText iconText;
    @SerializedName("progress_mask")
    private ProgressMask progressMask;
    // how the button looks while signed in, or null to look the same
    private AuthenticatedNavStyle authenticated;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getIconColorFilter() {
        return iconColorFilter;
    }

    public s_2<HeaderItem> getBackgroundColor() {
        return s_2.h(backgroundColor);
    }

    public s_2<NavNotification> getNotification() {
        return s_2.h(notification);
    }

    public s_2<IconText> getIconText() {
        return s_2.h(iconText);
    }

    public s_2<ProgressMask> getProgressMask() {
        return s_2.h(progressMask);
    }

    public AuthenticatedNavStyle getAuthenticated() {
        return authenticated;
    }
}
