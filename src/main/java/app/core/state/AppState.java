package app.core.state;

import android.content.Context;

import com.prinorix.entity.cues.Product;

import java.util.Locale;

import app.core.data.SettingsStore;
import app.core.data.model.AppConfig;
import app.core.data.model.SectionGroup;
import app.core.settings.model.SoundSettings.MuteState;

/** The app's state while it runs: what the config allows, the sound, and what waits to open. */
public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public static final AppState instance = INSTANCE;

    public boolean muted;
    /** Keeps the sound off over the next video. */
    public boolean keepMuted;
    public boolean channelLocked;
    /** Set while an item plays free of the premium check. */
    public boolean freeToPlayActive;
    /** A product the user chose to buy before signing in. */
    public Product pendingProduct;
    /** The id of the cue shown over the player, or null once it is done. */
    public String cueId;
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

    public boolean isLinearPlaybackActive() {
        return isLinearEnabled();
    }

    /** The live channels' mute from the config; none set means no mute button. */
    public MuteState getMuteState() {
        String state = (String) SettingsStore.getConfig().f(AppConfig::getLinearMuteState).j(null);
        return state == null ? MuteState.DISABLED : MuteState.valueOf(state.toUpperCase(Locale.ROOT));
    }

    /** While locked, the channel playing can't be switched. */
    public boolean isChannelSwitchLocked() {
        return channelLocked;
    }

    public boolean isChannelLocked() {
        return isChannelSwitchLocked();
    }

    /** Before another item starts: the sound stays off over it when it is off now. */
    public void onContentChange() {
        keepMuted = muted;
    }

    /** Whether the style lets items play free of the premium check for a while. */
    public boolean isFreeToPlayEnabled() {
        return (Boolean) SettingsStore.getStyleConfig().f(app.style.StyleConfig::isFreeToPlayEnabled).j(Boolean.FALSE);
    }

    public void nullCueId() {
        cueId = null;
    }

    /** Ends the free play granted for one item. */
    public void resetFreeToPlay(Context context) {
        freeToPlayActive = false;
    }
}
