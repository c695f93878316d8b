/*
 * Holds the user's feature flags and a few settings, and exposes them only through getters, since
 * nothing in the class writes a field. Some getters are aliases: isDownloadsEnabled and
 * isFavoriteEnabled read the same fields as isDownloadEnabled and isFavoritesEnabled, and
 * isCastDisabled is the negation of isCastEnabled. Each value stays at Java's default until
 * something outside the class fills the fields: false for flags, 0 for the country id and null for
 * the strings.
 */
package app.style;

/**
 * The features the service turns on for this user and device, as it sends them (get_user_profile);
 * a flag that is absent is off.
 */
public class UserProfile {
    private boolean castEnabled;
    private boolean connected;
    private boolean premiumEnabled;
    private boolean downloadEnabled;
    private boolean favoritesEnabled;
    private boolean playlistEnabled;
    private boolean addToPlaylistEnabled;
    private boolean shareEnabled;
    private boolean jumpEnabled;
    private boolean zoomEnabled;
    private boolean gamificationEnabled;
    private boolean levelBadgeEnabled;
    private boolean simplePagerEnabled;
    private boolean videoResolutionEnabled;
    private boolean audioControls;
    private boolean emailVerified;
    private boolean headerHidden;
    private boolean hideRecentlyWatched;
    private boolean readOnly;
    private boolean refreshable;
    private boolean showOnlyWhenSelected;
    /**
     * An int, so a profile that never sets it reads 0, not null; a caller cannot tell "unset" from
     * a real 0.
     */
    private int countryId;
    /**
     * The three strings stay null when absent, so callers must check for null before using them.
     */
    private String cellularMaxResolution;
    private String preferredThumbnailFormat;
    private String purchaseDomain;

    public boolean isCastEnabled() {
        return castEnabled;
    }

    /**
     * Negation of the same field, so an unset cast flag makes this return true.
     */
    public boolean isCastDisabled() {
        return !castEnabled;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    /**
     * Alias of isDownloadEnabled over one field; the two getters can never disagree.
     */
    public boolean isDownloadsEnabled() {
        return isDownloadEnabled();
    }

    public boolean isFavoritesEnabled() {
        return favoritesEnabled;
    }

    /**
     * Alias of isFavoritesEnabled over one field.
     */
    public boolean isFavoriteEnabled() {
        return isFavoritesEnabled();
    }

    public boolean isPlaylistEnabled() {
        return playlistEnabled;
    }

    public boolean isAddToPlaylistEnabled() {
        return addToPlaylistEnabled;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public boolean isJumpEnabled() {
        return jumpEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public boolean isGamificationEnabled() {
        return gamificationEnabled;
    }

    public boolean isLevelBadgeEnabled() {
        return levelBadgeEnabled;
    }

    public boolean isSimplePagerEnabled() {
        return simplePagerEnabled;
    }

    public boolean isVideoResolutionEnabled() {
        return videoResolutionEnabled;
    }

    public boolean hasAudioControls() {
        return audioControls;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isHeaderHidden() {
        return headerHidden;
    }

    public boolean isHideRecentlyWatched() {
        return hideRecentlyWatched;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    public boolean isShowOnlyWhenSelected() {
        return showOnlyWhenSelected;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCellularMaxResolution() {
        return cellularMaxResolution;
    }

    public String getPreferredThumbnailFormat() {
        return preferredThumbnailFormat;
    }

    public String getPurchaseDomain() {
        return purchaseDomain;
    }
}
