/*
 * Takes a UserSocial value, casts it, and writes the post, follower and following counts as
 * decimal text, plus the biography, into the profile's views.
 */
package app.ui.social;

import com.prinorix.entity.UserInfo;
import com.prinorix.entity.profile.UserSocial;

import java8.util.function.Consumer;

/**
 * Shows a user's social data on the profile: the post, follower and following counts and the
 * biography.
 */
final class UserSocialCallback implements Consumer {
    private final UserProfileFragment profile;
    /**
     * Kept from the constructor, but accept reads only the value it is given.
     */
    private final UserInfo info;

    UserSocialCallback(UserProfileFragment profile, UserInfo info) {
        this.profile = profile;
        this.info = info;
    }

    @Override
    public final void accept(Object obj) {
        // A value of any other type throws ClassCastException, and the four profile views must
        // already be bound, since they are used without null checks.
        UserSocial social = (UserSocial) obj;
        profile.postsValueView.setText(String.valueOf(social.getPostsCount()));
        profile.followersValueView.setText(String.valueOf(social.getFollowersCount()));
        profile.followingValueView.setText(String.valueOf(social.getFollowingCount()));
        profile.detailsView.setText(social.getBiography());
    }
}
