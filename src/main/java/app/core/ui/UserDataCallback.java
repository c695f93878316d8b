package app.core.ui;

import com.prinorix.entity.UserInfo;
import com.prinorix.ui.CODESMainActivity;

import app.core.session.UserSession;
import app.network.RequestCallback;
import app.network.RequestResult;
import timber.log.Timber;

/**
 * The signed-in account read again: the session holds the user the service answers with, and
 * the main screen's toolbars show it. A refusal leaves the session as it was.
 */
public final class UserDataCallback implements RequestCallback<UserInfo> {
    public final CODESMainActivity activity;

    public UserDataCallback(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(RequestResult<UserInfo> result) {
        try {
            UserSession.currentUser.setValue(result.getData());
        } catch (Exception e) {
            Timber.w("user not read: %s", e.getMessage());
        }
        if (!activity.isFinishing()) {
            activity.refreshToolBars();
        }
    }
}
