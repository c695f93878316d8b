package app.core.feature;

import app.core.data.SettingsStore;
import app.core.data.model.AppConfig;

/** Switches of the config in use. */
public final class FeatureFlags {

    /** Whether sign-in goes through the paywall's provider. */
    public static boolean isExternalAuthEnabled() {
        return SettingsStore.getConfig().f(AppConfig::isExternalAuth).j(false);
    }
}
