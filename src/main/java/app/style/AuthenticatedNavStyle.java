package app.style;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.tv.config.model.HeaderItem;
import app.tv.config.model.IconItem;
import l.a.s_2;

/** How a nav button looks while a user is signed in: icon, corners, colour, avatar and badges. */
public class AuthenticatedNavStyle implements IconItem, Serializable {
    private static final long serialVersionUID = 1L;

    private String icon;
    // corner radius of the icon, in px
    private Integer radius;
    // the icon's background colour ("#RRGGBB")
    private String image;
    // the background colour's opacity, in percent
    private Float opacity;
    // whether the signed-in user's picture replaces the icon
    private Boolean avatar;
    @SerializedName("background")
    private HeaderItem backgroundColor;
    private NavNotification notification;
    @SerializedName("icon_text")
    private IconText iconText;

    @Override
    public String getIcon() {
        return icon;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getImage() {
        return image;
    }

    public Float getOpacity() {
        return opacity;
    }

    /** Non-null (true) when the button shows the user's picture. */
    public Boolean getAvatar() {
        return avatar != null && avatar ? avatar : null;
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
}
