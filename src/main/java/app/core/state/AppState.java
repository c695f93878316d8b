package app.core.state;

import com.prinorix.entity.cues.Product;

import app.core.data.SettingsStore;
import app.core.data.model.AppConfig;
import app.core.data.model.SectionGroup;

/** The app's state while it runs: what the config allows, the sound, and what waits to open. */
public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public static final AppState instance = INSTANCE;
    public static final AppState stringUtils = INSTANCE;

    public boolean muted;
    /** Keeps the sound off over the next video. */
    public boolean keepMuted;
    /** A product the user chose to buy before signing in. */
    public Product pendingProduct;
    private String pendingLink;

    private AppState() {
    }

    public void setPendingLink(String link) {
        pendingLink = link;
    }

    public String getPendingLink() {
        return pendingLink;
    }

    /** The sections of the live channels, from the config. */
    public SectionGroup getChannelGroup() {
        return (SectionGroup) SettingsStore.getConfig().f(AppConfig::getChannelGroup).j(null);
    }

    public boolean isTrackingAllowed() {
        return (Boolean) SettingsStore.getConfig().f(AppConfig::isTrackingAllowed).j(Boolean.FALSE);
    }

    public boolean isLinearEnabled() {
        return (Boolean) SettingsStore.getConfig().f(AppConfig::isLinearEnabled).j(Boolean.FALSE);
    }
}
