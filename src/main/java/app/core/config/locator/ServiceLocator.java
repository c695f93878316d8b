package app.core.config.locator;

import android.content.Context;
import android.content.Intent;

import app.core.analytics.AnalyticsTracker;
import app.core.api.network.NetworkMonitor;
import app.core.config.ConfigRepository;
import app.core.data.SettingsStore;
import app.core.network.ApiClient;
import app.core.session.UserSession;
import app.core.ui.image.ImageLoader;
import app.style.StyleBase;
import app.style.StyleConfig;
import app.theme.ColorScheme;
import com.prinorix.ui.SplashActivity;

/** The services the app shares, made once when it starts. */
public class ServiceLocator extends app.core.data.manager.DataManager {
    public final Context context;
    public final DeviceInfo deviceInfo;
    /** The content service's client, under the three names the screens read (one object). */
    public final ApiClient network;
    public final NetworkMonitor networkMonitor;
    /** The connection (the network monitor under the name the controls read). */
    public final NetworkMonitor networkInfo;
    public final app.core.state.LinearService linearService = new app.core.state.LinearService();
    public final ImageLoader imageLoader;
    public final ConfigRepository configRepository;
    /** The application's context under the name the offering screen reads it by. */
    public final Context appContext;
    /** The items opened on this device. */
    public final app.core.data.manager.Recents recents = new app.core.data.manager.Recents();
    private final app.video.PlaybackState playbackState = new app.video.PlaybackState();
    /** The lists' inline players (showcases). */
    public final app.core.service.PlayerManager playerManager = new app.core.service.PlayerManager();
    private final app.core.settings.screens.ScreenConfig screenConfig = new app.core.settings.screens.ScreenConfig();
    private ColorScheme colorScheme;
    private StyleConfig schemeStyle;
    private final AnalyticsTracker analytics = new AnalyticsTracker();
    private final app.ads.AdTracker adTracker = new app.ads.AdTracker();
    private final app.vast.VastTracker vastTracker = new app.vast.VastTracker();
    private h.b.a.a.c billing;

    public ServiceLocator(Context context) {
        this.context = context;
        appContext = context.getApplicationContext();
        application = (android.app.Application) context.getApplicationContext();
        deviceInfo = new DeviceInfo(context);
        // The service's base address is the setting content.base_url, on this machine by default.
        api = ApiClient.create(System.getProperty("content.base_url", "http://localhost:8080/"));
        network = api;
        apiClient = api;
        networkMonitor = new NetworkMonitor(context);
        networkInfo = networkMonitor;
        app.core.session.UserSession.currentUser.observeForever(user -> account = user);
        imageLoader = ImageLoader.get();
        configRepository = new ConfigRepository(api);
        contentLoader = new app.core.network.ContentLoader(api);
        contentManager = new app.core.data.manager.ContentManager(api, contentLoader);
        app.core.ui.util.update.AppVersionChecker.INSTANCE.endpoints = api.endpoints;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public DeviceInfo getDevice() {
        return deviceInfo;
    }

    public DeviceInfo deviceInfo() {
        return deviceInfo;
    }

    /** The text colours and fonts of the loaded style (made again when another style is loaded). */
    public ColorScheme getColorScheme() {
        StyleConfig style = SettingsStore.getStyleConfig().j(null);
        if (colorScheme == null || style != null && style != schemeStyle) {
            schemeStyle = style;
            colorScheme = new ColorScheme((style != null ? style : StyleBase.fromJson("{}", StyleConfig.class)).getTextColor());
        }
        return colorScheme;
    }

    public ColorScheme colorScheme() {
        return getColorScheme();
    }

    public ColorScheme getStyle() {
        return getColorScheme();
    }

    public ImageLoader imageLoader() {
        return imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ConfigRepository getConfigRepository() {
        return configRepository;
    }

    public ColorScheme fonts() {
        return getColorScheme();
    }

    public AnalyticsTracker analytics() {
        return analytics;
    }

    public app.ads.AdTracker getAdTracker() {
        return adTracker;
    }

    public app.vast.VastTracker getVastTracker() {
        return vastTracker;
    }

    public AnalyticsTracker getAnalytics() {
        return analytics;
    }

    /** The analytics under the session holder's name (one object). */
    public app.core.analytics.SessionHolder getSessionHolder() {
        return analytics;
    }

    /** Where the main screen is (the section it shows). */
    public app.core.ui.navigation.NavigationState navigation() {
        return navigationState;
    }

    public final app.core.ui.navigation.NavigationState navigationState = new app.core.ui.navigation.NavigationState();

    /** The app-store billing client (the stand-in answers unpaid). */
    public h.b.a.a.c billing() {
        if (billing == null) {
            billing = new h.b.a.a.c(new h.b.a.a.h_2(true, false, null), context, null);
        }
        return billing;
    }

    public UserSession userManager() {
        return UserSession.current;
    }

    public ServiceLocator router() {
        return this;
    }

    /** Starts the app again from its splash, dropping the screens open now. */
    public void restart(Context from) {
        from.startActivity(new Intent(from, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The Facebook sign-in (the host has none; its stand-in signs nobody in). */
    public com.facebook.login.LoginManager getFacebookManager() {
        return com.facebook.login.LoginManager.getInstance();
    }

    /** The request defaults live here (see getDefaultParams). */
    public ServiceLocator getRequestConfig() {
        return this;
    }

    /** Values sent with the sign-in and sign-up requests. */
    public java.util.Map<String, String> getDefaultParams() {
        return java.util.Collections.singletonMap("device_type", deviceInfo.getType());
    }

    public app.core.settings.screens.ScreenConfig getScreenConfig() {
        return screenConfig;
    }

    public app.core.service.PlayerManager playerManager() {
        return playerManager;
    }

    /** What plays now, as the lists see it. */
    public app.video.PlaybackState contentTracker() {
        return playbackState;
    }

    public app.video.PlaybackState playback() {
        return playbackState;
    }

    public app.video.PlaybackState getPlaybackState() {
        return playbackState;
    }

    public app.video.PlaybackState getNowPlaying() {
        return playbackState;
    }

    public final app.core.analytics.CompletionTracker completionTracker = new app.core.analytics.CompletionTracker();
    public final app.core.analytics.AnalyticsManager analyticsManager = new app.core.analytics.AnalyticsManager();
    public final app.core.analytics.StatsReporter statsReporter = new app.core.analytics.StatsReporter();
    public final app.core.media.ResumeStore resumeStore = new app.core.media.ResumeStore();
    public final app.core.util.ConsentManager consentManager = new app.core.util.ConsentManager();

    public app.core.analytics.CompletionTracker getCompletionTracker() {
        return completionTracker;
    }

    public app.core.analytics.AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public app.core.analytics.StatsReporter getStatsReporter() {
        return statsReporter;
    }

    public app.core.media.ResumeStore getResumeStore() {
        return resumeStore;
    }

    public app.core.util.ConsentManager getConsentManager() {
        return consentManager;
    }

    public final app.core.ads.ImaAdsController adsController = new app.core.ads.ImaAdsController();

    public app.core.video.playback.ads.AdsController getAdsController() {
        return adsController;
    }

    public app.core.state.LinearService getLinearService() {
        return linearService;
    }

    private app.cast.CastManager castManager;
    private app.remote.RemoteCastController remoteCastController;

    /** Casting to a TV (no casting library on this host: it finds no devices). */
    public app.cast.CastManager getCastManager() {
        if (castManager == null) {
            castManager = new app.cast.CastManager();
        }
        return castManager;
    }

    public app.remote.RemoteCastController getRemoteCastController() {
        if (remoteCastController == null) {
            remoteCastController = new app.remote.RemoteCastController(getCastManager());
        }
        return remoteCastController;
    }

    /** The layout settings (useAlternateRows) live here. */
    public ServiceLocator getLayoutSettings() {
        return this;
    }

    /** Whether the section screens draw their rows in the alternate layout (the style's alternate_layout). */
    public boolean useAlternateRows() {
        return SettingsStore.getStyleConfig().f(StyleConfig::isAlternateLayout).j(Boolean.FALSE);
    }

    // the cue and offering screens' services
    private final app.data.PollLimiter pollLimiter = new app.data.PollLimiter();
    private final app.main.billing.EntitlementStore entitlementStore = new app.main.billing.EntitlementStore();
    private app.main.billing.PurchaseViewModel purchaseViewModel;

    public app.data.PollLimiter getPollLimiter() {
        return pollLimiter;
    }

    /** The app store's billing for the offerings, connected when first asked for. */
    public app.main.billing.PurchaseViewModel getPurchaseViewModel() {
        if (purchaseViewModel == null) {
            purchaseViewModel = new app.main.billing.PurchaseViewModel(context);
        }
        return purchaseViewModel;
    }

    public app.main.billing.EntitlementStore getEntitlementStore() {
        return entitlementStore;
    }

    public app.core.data.manager.ContentManager getContentManager() {
        return contentManager;
    }

    public ColorScheme getThemeConfig() {
        return getColorScheme();
    }

    /** The text styles (the tool bar's among them). */
    public ColorScheme getThemeProvider() {
        return getColorScheme();
    }

    /** The player's state: what plays now (the playback state under the name the rows use). */
    public app.video.PlaybackState getPlayer() {
        return playbackState;
    }

    // the main screen's navigation (the tabs), the page it is on, its links, overlays and region
    private app.core.ui.navigation.RawItem navigationController;
    private final app.core.page.PageHistory pageHistory = new app.core.page.PageHistory(playbackState);
    private final app.core.data.nav.LinkResolver linkResolver = new app.core.data.nav.LinkResolver();
    private final app.core.ui.overlay.OverlayManager overlayManager = new app.core.ui.overlay.OverlayManager();
    private final app.core.config.RegionObserver regionObserver = new app.core.config.RegionObserver();

    /** The main screen's navigation: the section tabs. */
    public app.core.ui.navigation.RawItem getNavigationController() {
        if (navigationController == null) {
            navigationController = new app.core.ui.navigation.TabsController();
        }
        return navigationController;
    }

    public app.core.page.PageHistory getPageHistory() {
        return pageHistory;
    }

    public app.core.data.nav.LinkResolver getLinkResolver() {
        return linkResolver;
    }

    public app.core.ui.overlay.OverlayManager getOverlayManager() {
        return overlayManager;
    }

    public app.core.config.RegionObserver getRegionObserver() {
        return regionObserver;
    }

    // the main screen's measurement partners, consent and billing connection
    public app.core.analytics.KochavaTracker kochavaTracker;
    public app.core.analytics.TuneTracker tuneTracker;
    private app.core.tracking.OmsdkTracker omsdkTracker;
    private final app.core.channel.ChannelModule channelModule = new app.core.channel.ChannelModule();

    /** The audience measurement (comScore): its SDK is not part of this build; the app's analytics serve. */
    public AnalyticsTracker getComScoreTracker() {
        return analytics;
    }

    /** The tracking service named by the config's tracking key: the app's analytics serve. */
    public AnalyticsTracker getTrackingService() {
        return analytics;
    }

    /** The Bright SDK (config bright zone id): not part of this build; the app's analytics serve. */
    public AnalyticsTracker getBrightData() {
        return analytics;
    }

    public app.core.tracking.OmsdkTracker getOmsdkTracker() {
        if (omsdkTracker == null) {
            omsdkTracker = new app.core.tracking.OmsdkTracker(context);
        }
        return omsdkTracker;
    }

    /** The ads' consent: the consent tool. */
    public app.core.player.service.ads.ConsentProvider getConsentProvider() {
        return consentManager;
    }

    public app.core.channel.ChannelModule getChannelModule() {
        return channelModule;
    }
}
