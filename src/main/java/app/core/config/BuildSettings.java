package app.core.config;

import com.prinorix.entity.Video;
import com.prinorix.entity.UserInfo;

import java.util.EnumSet;
import java.util.Set;

import app.core.session.UserSession;
import app.core.tracking.Integration;

/** What this build of the app does. */
public final class BuildSettings {
    /** Test hooks of the main screen; 0 = off, as in every normal build. */
    public static final Integer TEST_INFO_PAGE = 0;
    public static final Integer TEST_REQUEST_LEVEL = 0;
    /** How long (ms) the content stays fresh when the config gives no TTL. */
    public static final long DEFAULT_REFRESH_INTERVAL = 30 * 60 * 1000L;
    /** Videos play in the main screen's own player fragment instead of the player screen. */
    public static final boolean SIMPLE_PLAYBACK = false;
    public static final boolean CONSENT_ENABLED = false;
    /** Partner SDKs this build leaves off. */
    public static final Set<Integration> DISABLED = EnumSet.noneOf(Integration.class);

    private BuildSettings() {
    }

    /** A video plays when it needs no entitlement or the signed-in user holds the one it needs. */
    public static boolean isPlayable(Video video) {
        UserInfo user = UserSession.INSTANCE.get();
        return video.getEntitlement() == null || user != null && user.hasEntitlement(video.getEntitlement());
    }

    public static boolean isSimplePlayback(Video video) {
        return SIMPLE_PLAYBACK;
    }

    public static boolean isDisabled(Integration integration) {
        return DISABLED.contains(integration);
    }

    public static boolean isConsentEnabled() {
        return CONSENT_ENABLED;
    }
}
