/*
 * Classifies the device from the context's UI mode and smallest screen width; TV is checked before
 * tablet, and every other getter derives from getDeviceType.
 */
package app.core.config.locator;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/** What kind of device the app runs on. */
public class DeviceInfo {
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public boolean isTv() {
        UiModeManager modes = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return modes.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public boolean isTablet() {
        // smallestScreenWidthDp does not change with orientation, so a 600dp device counts as a
        // tablet in portrait and landscape alike.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /** "tv", "tablet" or "phone". */
    public String getDeviceType() {
        return isTv() ? "tv" : isTablet() ? "tablet" : "phone";
    }

    public String getType() {
        return getDeviceType();
    }

    /** A TV or tablet screen. */
    public boolean isWideScreen() {
        // A TV narrower than 600dp still counts as wide, because isTv is checked first.
        return !"phone".equals(getDeviceType());
    }

    public boolean isLargeScreen() {
        return isWideScreen();
    }
}
