package app.core.data;

import android.graphics.Typeface;
import android.widget.TextView;

import com.prinorix.app.App;

import java.util.ArrayList;
import java.util.List;

import app.core.data.model.AppConfig;
import app.style.HeadersProvider;
import app.style.Product;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.theme.ColorScheme;
import app.ui.util.UiUtils;
import java8.util.function.Function;
import l.a.s_2;

/** The settings the app holds while it runs: config, style, user profile and sections, as loaded. */
public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    private static AppConfig config;
    private static StyleConfig style;
    private static UserProfile userProfile;
    private static List<HeadersProvider> sections = new ArrayList<>();
    private static Product product;
    private static Object activePlaylist;

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    /** What {@code mapper} reads from the user profile, if there is one. */
    public <T> s_2<T> mapProfile(Function<UserProfile, T> mapper) {
        return getUserProfile().f(mapper);
    }

    /** What {@code mapper} reads from the configuration's social part, if there is one. */
    public <T> s_2<T> f(Function<app.core.config.model.AppSettings.Social, T> mapper) {
        return getConfig().f(AppConfig::getSocial).f(mapper);
    }

    public static void setConfig(AppConfig value) {
        config = value;
        value.apply();
    }

    public static s_2<AppConfig> getConfig() {
        return s_2.h(config);
    }

    /** Whether a user is signed in (the action rows ask before opening the item that plays now). */
    public static boolean isLoggedIn(l.a.Optional<?> playing) {
        return app.core.session.UserSession.isLoggedIn();
    }

    public static boolean isUpdateCheckDisabled() {
        return (Boolean) getConfig().f(AppConfig::isUpdateCheckDisabled).j(Boolean.FALSE);
    }

    public static void setStyle(StyleConfig value) {
        style = value;
    }

    public static s_2<StyleConfig> getStyleConfig() {
        return s_2.h(style);
    }

    public static s_2<StyleConfig> styleConfig() {
        return getStyleConfig();
    }

    public static s_2<app.core.settings.model.CuesSettings> getCuesSettings() {
        return getStyleConfig().f(app.core.settings.model.CuesSettings::new);
    }

    public static boolean isSingleResultsMode() {
        return (Boolean) getConfig().f(AppConfig::isSearchSingleResults).j(Boolean.FALSE);
    }

    public static s_2<StyleConfig> getStyle() {
        return getStyleConfig();
    }

    /** The standard row height of the style, the tablet one when asked; 0 without a style. */
    public static int getBarHeight(boolean tablet) {
        return getStyle().f(s -> tablet ? s.getTableRowStandardHeightTablet() : s.getTableRowStandardHeight()).j(0);
    }

    /** The side of a character item in px: the style's character thumb width, 100 dp without one. */
    public static int getCharacterSize() {
        return app.ui.util.UiUtils.toPixels(getStyle().f(StyleConfig::getCharacterThumbWidth).j(100));
    }

    public static void setUserProfile(UserProfile value) {
        userProfile = value;
    }

    public static s_2<UserProfile> getUserProfile() {
        return s_2.h(userProfile);
    }

    public static s_2<UserProfile> userProfile() {
        return getUserProfile();
    }

    public static void setSections(List<HeadersProvider> value) {
        sections = value;
    }

    public static List<HeadersProvider> getSections() {
        return sections;
    }

    /** The section of the given key. */
    public static s_2<HeadersProvider> findSection(String key) {
        for (HeadersProvider section : sections) {
            if (key.equalsIgnoreCase(section.getSection())) {
                return s_2.h(section);
            }
        }
        return s_2.h(null);
    }

    public static s_2<Product> getProduct() {
        return s_2.h(product);
    }

    // the playlist being played through, or null
    public static Object getActivePlaylist() {
        return activePlaylist;
    }

    private static ColorScheme colors() {
        return App.instance.services.getColorScheme();
    }

    public static void applyTitleStyle(TextView view) {
        UiUtils.applyTextStyle(view, colors().getTitleSpec());
    }

    public static void applyTitleFont(TextView view) {
        applyTitleStyle(view);
    }

    public static void applyTextStyle(TextView view) {
        UiUtils.applyTextStyle(view, colors().getTextSpec());
    }

    public static void styleTextView(TextView view) {
        applyTextStyle(view);
    }

    public static void applyBold(TextView view) {
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
    }

    /** The paywall of the config in use, or null. */
    public static AppConfig.Paywall getPaywallConfig() {
        return config != null ? config.getPaywall() : null;
    }

    public static void applyButtonHighlight(com.prinorix.ui.view.custom.CodesButton button) {
        app.view.ViewStyler.applyFocusStyle(button);
    }
}
