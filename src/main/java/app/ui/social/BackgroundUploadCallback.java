package app.ui.social;

import com.prinorix.entity.UserInfo;
import com.prinorix.network.exception.DataRequestException;

import app.core.session.UserSession;
import app.network.RequestCallback;
import app.network.RequestResult;

/**
 * Receives the user answered to a banner upload: the session and the profile show the new
 * banner.
 */
final class BackgroundUploadCallback implements RequestCallback<UserInfo> {
    private final UserProfileFragment profile;

    BackgroundUploadCallback(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public final void onResult(RequestResult<UserInfo> result) {
        try {
            UserInfo user = result.getData();
            UserSession.currentUser.setValue(user);
            profile.loadBackground(user.getBackground());
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }
}
