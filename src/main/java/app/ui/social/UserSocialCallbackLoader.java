package app.ui.social;

import com.prinorix.app.App;
import com.prinorix.entity.UserInfo;
import com.prinorix.network.exception.DataRequestException;

import app.network.RequestCallback;
import app.network.RequestResult;

import java8.util.function.Consumer;

/**
 * Reads the profile's user again from the service (its social data: counts, biography, whether
 * it is followed) and shows it: the counters, categories, points, pictures and the follow or edit
 * controls.
 */
final class UserSocialCallbackLoader implements Consumer, RequestCallback<UserInfo> {
    private final UserProfileFragment profile;

    UserSocialCallbackLoader(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public final void accept(Object obj) {
        UserInfo info = (UserInfo) obj;
        App.instance.services.network.fetchUser(info.getPrimaryId(), null, null, null, this);
    }

    @Override
    public final void onResult(RequestResult<UserInfo> result) {
        UserInfo user;
        try {
            user = result.getData();
        } catch (DataRequestException e) {
            e.printStackTrace();
            return;
        }
        if (user == null || profile.getView() == null) {
            return;
        }
        UserInfo shown = profile.loadUserInfo().value;
        if (shown != null && shown.isDisplayType("profile")) {
            user.setDisplayType("profile");
        }
        profile.userInfo = user;
        if (profile.userId == null) {
            profile.userId = user.getPrimaryId();
        }
        // bound afresh, so a refresh does not add the category chips twice
        profile.categoriesContainer.removeAllViews();
        profile.bindUserInfo(user);
        profile.updateEditControls();
    }
}
