package com.prinorix.entity;

import com.prinorix.entity.profile.UserSocial;

import java.util.ArrayList;
import java.util.List;

import l.a.s_2;

/**
 * A user as the service shows it: names, e-mail, pictures, categories, social data and points.
 */
public class UserInfo extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    private String username;
    private String screenName;
    private String email;
    private String avatar;
    private String background;
    // How the header shows the user: "profile" for a full profile page.
    private String displayType;
    private List<MetaItem> categories;
    private UserSocial social;
    // What the user's account gives access to ("premium"...), as the service sends it.
    private List<String> entitlements;

    public UserInfo() {
        super(ObjectType.USER);
    }

    @Override
    protected ObjectType defaultType() {
        return ObjectType.USER;
    }

    public String getUsername() {
        return username;
    }

    /** The name shown to others; the user name when the service sent none. */
    public String getScreenName() {
        return screenName != null && !screenName.isEmpty() ? screenName : username;
    }

    /** The name shown as a title: the screen name, else the user name. */
    public String getDisplayName() {
        return getScreenName();
    }

    /** The user's name as a list shows it: the name sent, else the screen name. */
    @Override
    public String getName() {
        return super.getName() != null ? super.getName() : getScreenName();
    }

    /** The user's id at the service (the primary id). */
    public String getUid() {
        return getPrimaryId();
    }

    public String getEmail() {
        return email;
    }

    /** The avatar picture's URL, or null. */
    public String getAvatar() {
        return avatar;
    }

    /** The profile's background picture's URL, or null. */
    public String getBackground() {
        return background;
    }

    /** True when the user is shown as the given display type ("profile"...), ignoring case. */
    public boolean isDisplayType(String type) {
        return displayType != null && displayType.equalsIgnoreCase(type);
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    /** The categories the user follows or posts in; never null. */
    public List<MetaItem> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    /** Followers, following and biography, when the service sent them. */
    public s_2<UserSocial> getSocial() {
        return s_2.h(social);
    }

    public boolean hasEntitlement(String name) {
        return entitlements != null && entitlements.contains(name);
    }
}
