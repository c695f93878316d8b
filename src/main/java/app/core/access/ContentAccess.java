package app.core.access;

import android.content.Context;

import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;

import app.core.config.BuildSettings;
import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.ui.util.UiUtils;

/** The gate before content opens: a video needing an entitlement the user lacks does not open. */
public final class ContentAccess {

    /** True when the object is restricted: the user is asked to sign in, or told access is denied. */
    public static boolean handleRestricted(Context context, CODESContentObject obj) {
        if (!(obj instanceof Video) || BuildSettings.isPlayable((Video) obj)) {
            return false;
        }
        if (UserSession.isLoggedIn()) {
            UiUtils.showAccessDenied(context, R.string.access_denied);
        } else {
            UiUtils.showLoginDialog(context, R.string.login_required, R.string.event_locked_alert,
                    (d, w) -> LinkOpener.open("loginregister"));
        }
        return true;
    }
}
