/*
 * Refreshes the profile's follow state after a follow or unfollow request. If reading the result
 * throws, the stack trace is printed and nothing changes; otherwise SocialLoadCallback runs on the
 * profile's social data.
 */
package app.ui.social;

import com.prinorix.network.exception.DataRequestException;

import app.network.RequestCallback;
import app.network.RequestResult;

final class ProfileRefreshCallback implements RequestCallback {
    private final UserProfileFragment profile;

    ProfileRefreshCallback(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public final void onResult(RequestResult response) {
        try {
            response.get();
            profile.userInfo.getSocial().ifPresent(new SocialLoadCallback(profile));
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }
}
