/*
 * Consumer that takes a UserSocial and labels the profile's follow button. The label is "unfollow"
 * when the user is already followed and "follow" otherwise.
 */
package app.ui.social;

import com.prinorix.entity.profile.UserSocial;
import com.toongoggles.a.R;

import java8.util.function.Consumer;

public final class FollowStateUpdater implements Consumer {
    
    public final UserProfileFragment fragment;

    public FollowStateUpdater(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // Anything other than a UserSocial fails this cast with a ClassCastException.
        UserSocial userSocial = (UserSocial) obj;
        fragment.followButton.setText(fragment.getString(userSocial.isFollowing() ? R.string.unfollow : R.string.follow));
    }
}
