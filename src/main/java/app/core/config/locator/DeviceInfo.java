package app.core.config.locator;

import android.content.Context;

/** What kind of device the app runs on. */
public class DeviceInfo {
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public boolean isTablet() {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }
}
