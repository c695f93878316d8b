package app.ui.social;

import com.prinorix.entity.UserInfo;
import com.prinorix.network.exception.DataRequestException;

import app.core.session.UserSession;
import app.network.RequestCallback;
import app.network.RequestResult;

/**
 * Receives the user answered to an avatar upload: the session and the profile show the new
 * avatar.
 */
final class AvatarUploadCallback implements RequestCallback<UserInfo> {
    private final UserProfileFragment profile;

    AvatarUploadCallback(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public final void onResult(RequestResult<UserInfo> result) {
        try {
            UserInfo user = result.getData();
            UserSession.currentUser.setValue(user);
            profile.loadAvatar(user.getAvatar());
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }
}
