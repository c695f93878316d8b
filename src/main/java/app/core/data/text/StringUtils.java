package app.core.data.text;

import app.core.data.SettingsStore;

/** Text checks on screen keys. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the key names one of the app's sections (a tab), compared ignoring case. */
    public static boolean isTopLevel(String screen) {
        return screen != null && SettingsStore.findSection(screen).isPresent();
    }
}
