package app.ui.social;

import androidx.lifecycle.Observer;

import com.prinorix.entity.UserInfo;

/**
 * Follows the signed-in user on its own profile: a changed avatar or banner (an edit, an upload) is
 * shown at once.
 */
final class UserDataCallback implements Observer<UserInfo> {
    private final UserProfileFragment profile;

    UserDataCallback(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public final void onChanged(UserInfo user) {
        if (user != null) {
            profile.loadAvatar(user.getAvatar());
            profile.loadBackground(user.getBackground());
        }
    }
}
