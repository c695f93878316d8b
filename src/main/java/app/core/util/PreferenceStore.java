package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinorix.app.App;

import app.api.NetworkHolder;
import com.google.gson.Gson;

/** The app's preferences, kept in SharedPreferences. */
public final class PreferenceStore {
    public static final Gson serializer = NetworkHolder.GSON;

    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences() {
        return App.instance.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static boolean readBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    /** Notes now (ms) as the time the app's content was last loaded. */
    public static void saveRefreshTime() {
        getPreferences().edit().putLong("last_refresh_time", System.currentTimeMillis()).apply();
    }

    /** Whether leaving a poll refreshes every list (on unless turned off). */
    public static boolean isEnabled() {
        return getBoolean("refresh_after_poll", true);
    }

    public static boolean isFirstLaunch() {
        return getBoolean("param_first_launch", true);
    }

    /** The user's answer to the consent question, or null when never asked. */
    public static String getConsentState() {
        return getString("consent_state");
    }

    /** The consent string a consent tool stored (IAB TCF), or null. */
    public static String getTcfConsent() {
        return getString("IABTCF_TCString");
    }

    public static boolean shouldShowFavoriteHint() {
        return !getBoolean("favorite_hint_shown", false);
    }

    public static void markFavoriteHintShown() {
        putBoolean("favorite_hint_shown", true);
    }

    public static void setFavoriteHintShown() {
        markFavoriteHintShown();
    }

    /** Whether the parental setting "disable external links" is on (stored as "enable_external"). */
    public static boolean isExternalEnabled() {
        return "YES".equals(getString("enable_external", "NO"));
    }

    public static boolean isExternalLinksDisabled() {
        return isExternalEnabled();
    }

    /** The progress reports' setting of the config, or null. */
    public static app.core.data.model.AppConfig.ProgressConfig getProgressConfig() {
        return (app.core.data.model.AppConfig.ProgressConfig) app.core.data.SettingsStore.getConfig()
                .f(app.core.data.model.AppConfig::getProgressReport).j(null);
    }

    /** When free-to-play started (ms), or -1. */
    public static long getFreeToPlayTimestamp() {
        return getLong("freeToPlayTimestamp", -1L);
    }
}
