package app.free;

import com.prinorix.entity.Video;

import app.core.config.BuildSettings;
import app.core.data.SettingsStore;
import app.core.state.AppState;
import app.core.util.PreferenceStore;
import app.style.StyleConfig;

/** Free to play: items that need an entitlement may play free for a while after the first offering. */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Seconds of free play left (below 0 once it has run out), or null when it has not started or
     * the style gives no length.
     */
    public static Long getFreeTimeLeft() {
        long started = PreferenceStore.getFreeToPlayTimestamp();
        Integer duration = (Integer) SettingsStore.getStyleConfig().f(StyleConfig::getFreeToPlayDuration).j(null);
        if (started == -1 || duration == null) {
            return null;
        }
        return duration - (System.currentTimeMillis() - started) / 1000;
    }

    /** True when free to play is on and the video needs an entitlement the user lacks. */
    public static boolean isFreeToPlay(Video video) {
        return video != null && AppState.instance.isFreeToPlayEnabled()
                && video.getEntitlement() != null && !BuildSettings.isPlayable(video);
    }
}
