package com.prinorix.entity.social;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.UserInfo;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.Set;

/**
 * What users write (posts, comments): a body, who wrote it and when, and the permission codes the
 * signed-in user has on it.
 */
public abstract class SocialContent extends CODESContentObject {
    private static final long serialVersionUID = 1L;

    /** Epoch values below this are seconds; from it on, milliseconds (it is year 5138 in seconds). */
    private static final long MILLIS_THRESHOLD = 100_000_000_000L;

    private String body;
    private String date;
    private UserInfo userInfo;
    private Set<String> permissions;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** Epoch seconds as text, or an ISO 8601 time. */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The date in epoch milliseconds: "1700000000" (seconds) and "1700000000000" (milliseconds) both
     * give 1700000000000, as does "2023-11-14T22:13:20Z". A missing or unreadable date gives 0.
     */
    public long getDateInMillis() {
        if (date == null || date.trim().isEmpty()) {
            return 0L;
        }
        String value = date.trim();
        try {
            long epoch = Long.parseLong(value);
            return Math.abs(epoch) < MILLIS_THRESHOLD ? epoch * 1000L : epoch;
        } catch (NumberFormatException notNumber) {
            try {
                return OffsetDateTime.parse(value).toInstant().toEpochMilli();
            } catch (DateTimeParseException notOffset) {
                try {
                    return Instant.parse(value).toEpochMilli();
                } catch (DateTimeParseException notInstant) {
                    return 0L;
                }
            }
        }
    }

    /** The author. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The permission codes ("SPD", "SPE"...) as the service sends them; never null. */
    public Set<String> getPermissions() {
        return permissions != null ? permissions : Collections.<String>emptySet();
    }

    public void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }

    /** True when the code is granted, compared as it stands (case-sensitive). */
    public boolean hasPermission(String code) {
        return code != null && getPermissions().contains(code);
    }
}
