package app.config;

/** Values fixed when the app is built. */
public final class ColorResources {
    // the build's colour variant
    public static final Integer VARIANT = 0;
    // no default colour or table background is built in; the style's colours are used
    public static final Integer defaultColor = null;
    public static final Integer DEFAULT_COLOR = defaultColor;
    public static final Integer tableBackground = null;
    public static final Integer ACCENT_COLOR = null;
    // the grid item selected first
    public static final Integer defaultIndex = 0;
    // debug levels: above 0 the cast link and the EPG logs show
    public static final int castDebugLevel = 0;
    public static final int epgDebugLevel = 0;

    // rows a section page shows at most: more when they are compact
    private static final int ROWS = 10;
    private static final int COMPACT_ROWS = 20;

    private ColorResources() {
    }

    public static int getRowCount(boolean compact, boolean all) {
        return compact ? COMPACT_ROWS : ROWS;
    }

    public static int getRowLimit(boolean compact, boolean all) {
        return getRowCount(compact, all);
    }

    // the build tracks ad clicks
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isAdsEnabled() {
        return true;
    }

    // the build's guide pages are dark
    public static boolean isDark() {
        return false;
    }
}
