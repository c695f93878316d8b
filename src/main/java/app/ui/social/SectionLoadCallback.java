package app.ui.social;

import com.prinorix.entity.UserInfo;
import com.prinorix.network.content.SectionContent;
import com.prinorix.network.exception.DataRequestException;

import app.network.RequestCallback;
import app.network.RequestResult;

/**
 * Receives the "user" section fetched for a profile opened by id: keeps it and its user, then
 * shows the title, the user and the follow or edit controls.
 */
final class SectionLoadCallback implements RequestCallback<SectionContent> {
    private final UserProfileFragment profile;

    SectionLoadCallback(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public final void onResult(RequestResult<SectionContent> result) {
        try {
            profile.section = result.getData();
            UserInfo info = profile.loadUserInfo().value;
            if (info != null) {
                // shown as a full profile page, as onCreate marks a section given as argument
                info.setDisplayType("profile");
                profile.userInfo = info;
                profile.userId = info.getPrimaryId();
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
            return;
        } finally {
            profile.hideLoading();
        }
        if (profile.getView() == null) {
            return;
        }
        profile.updateTitle();
        profile.refreshContent();
        if (profile.userInfo != null) {
            profile.updateEditControls();
        }
    }
}
