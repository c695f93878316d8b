/*
 * Opens the user info object fixed at construction through LinkOpener when its view is clicked.
 */
package app.ui.feed;

import android.view.View;

import com.prinorix.entity.UserInfo;

import app.navigation.LinkOpener;

/**
 * Click listener to open the user information object
 *
 */
public final class UserInfoClickListener implements View.OnClickListener {

    public final UserInfo userInfo;

    public UserInfoClickListener(final UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(final View v) {
        LinkOpener.open(userInfo);
    }

}
