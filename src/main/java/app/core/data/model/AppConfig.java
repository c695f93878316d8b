package app.core.data.model;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import app.core.data.SettingsStore;

/**
 * The app's config as the content service sends it (get_config): its endpoints, how long it
 * stays fresh, the partner keys of the trackers and the switches of the app's parts.
 */
public class AppConfig implements app.core.config.model.ConfigData {
    /** The accent colour of the config in use, or null. */
    public static Integer accentColor;
    /** The debug level of the config in use (0 = off). */
    public static int debugLevel;

    public static class Cache {
        private Integer ttl;

        /** Seconds the config stays fresh, or null. */
        public Integer getTtl() {
            return ttl;
        }
    }

    public static class Distribution {
        private String storeName;

        public String getStoreName() {
            return storeName;
        }
    }

    private Map<String, String> endpoints;
    private Cache cache;
    private Distribution distribution;
    private String accent;
    private int debug;
    private boolean featureEnabled;
    private String kochavaAppGuid;
    private String comScorePublisherId;
    private String comScoreAppName;
    private String trackingKey;
    private String tuneAdvertiserId;
    private String tuneConversionKey;
    private String brightZoneId;
    private String region;
    private String termsUrl;
    private boolean omsdkEnabled;
    private boolean placementsEnabled;
    private boolean fcmDisabled;
    private boolean updateCheckDisabled;
    private boolean trackingAllowed;
    private boolean linearEnabled;
    private SectionGroup channelGroup;
    /** The live channels' mute: "disabled", "muted" or "unmuted". */
    private String linearMuteState;
    private ProgressConfig progressReport;
    private List<String> videoHeaderSections;
    private boolean searchSingleResults;
    private Platform platform = new Platform();
    private app.core.config.model.AppSettings.Social social;

    /** The platform the service serves this build as ("android", "jio"...). */
    public static class Platform {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** How posts are created (the "social" part), or null. */
    public app.core.config.model.AppSettings.Social getSocial() {
        return social;
    }

    public Platform getPlatform() {
        return platform;
    }

    /** Search shows one combined results section. */
    public boolean isSearchSingleResults() {
        return searchSingleResults;
    }

    /** Makes this the config in use: the statics the screens read follow it. */
    public void apply() {
        accentColor = TextUtils.isEmpty(accent) ? null : Color.parseColor(accent);
        debugLevel = debug;
    }

    /** The feature switch of the config in use. */
    public static boolean isFeatureEnabled() {
        return (Boolean) SettingsStore.getConfig().f(c -> c.featureEnabled).j(Boolean.FALSE);
    }

    /** The endpoint table ({"name": "METHOD /path"}), or null. */
    public Map<String, String> getEndpoints() {
        return endpoints;
    }

    public Cache getCache() {
        return cache != null ? cache : new Cache();
    }

    public Distribution getDistribution() {
        return distribution != null ? distribution : new Distribution();
    }

    public String getKochavaAppGuid() {
        return kochavaAppGuid;
    }

    public String getComScorePublisherId() {
        return comScorePublisherId;
    }

    public String getComScoreAppName() {
        return comScoreAppName;
    }

    public String getTrackingKey() {
        return trackingKey;
    }

    public String getTuneAdvertiserId() {
        return tuneAdvertiserId;
    }

    public String getTuneConversionKey() {
        return tuneConversionKey;
    }

    public String getBrightZoneId() {
        return brightZoneId;
    }

    public String getRegion() {
        return region;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public boolean isOmsdkEnabled() {
        return omsdkEnabled;
    }

    public boolean isPlacementsEnabled() {
        return placementsEnabled;
    }

    public boolean isFcmDisabled() {
        return fcmDisabled;
    }

    public boolean isUpdateCheckDisabled() {
        return updateCheckDisabled;
    }

    public boolean isTrackingAllowed() {
        return trackingAllowed;
    }

    public boolean isLinearEnabled() {
        return linearEnabled;
    }

    public SectionGroup getChannelGroup() {
        return channelGroup;
    }

    public String getLinearMuteState() {
        return linearMuteState;
    }

    public ProgressConfig getProgressReport() {
        return progressReport;
    }

    /** Whether the player reports its progress to the service while it plays, and how often. */
    public static class ProgressConfig {
        private boolean enabled;
        private Integer intervalSeconds;

        public boolean isEnabled() {
            return enabled;
        }

        public Integer getIntervalSeconds() {
            return intervalSeconds;
        }
    }

    public boolean hasVideoHeader(String sectionKey) {
        return videoHeaderSections != null && videoHeaderSections.contains(sectionKey);
    }

    /** The paywall: who sells the subscription and signs its users in. */
    public static class Paywall {
        public static class Provider {
            private String type;

            public String getType() {
                return type;
            }
        }

        private Provider provider;

        public Provider getProvider() {
            return provider;
        }
    }

    private Map<String, app.core.config.model.form.FormDefinition> forms;
    private Paywall paywall;
    private boolean externalAuth;

    /** The forms (login, register, feedback...) by name. */
    @Override
    public Map<String, app.core.config.model.form.FormDefinition> getForms() {
        return forms;
    }

    public Paywall getPaywall() {
        return paywall;
    }

    public boolean isExternalAuth() {
        return externalAuth;
    }
}
