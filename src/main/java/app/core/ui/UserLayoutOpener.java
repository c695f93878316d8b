package app.core.ui;

import android.os.Bundle;

import com.prinorix.entity.UserInfo;
import com.prinorix.ui.CODESMainActivity;

import app.ui.social.UserProfileFragment;
import java8.util.function.Consumer;

/** Opens the signed-in user's profile in the current section (a layout-only section's page). */
public final class UserLayoutOpener implements Consumer<Object> {
    public final CODESMainActivity activity;

    public UserLayoutOpener(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object user) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        // Anything but a UserInfo fails this cast with ClassCastException. The profile screen
        // reads the user under key_user.
        args.putSerializable("key_user", (UserInfo) user);
        fragment.H1(args);
        // The tag matches the one MainTabBar.openProfile derives from the class's simple name.
        activity.openChildFragment(fragment, "UserProfileFragment");
    }
}
