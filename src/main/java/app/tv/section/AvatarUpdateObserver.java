/*
 * Loads the user's avatar URL into the header's avatar image whenever user info changes. The
 * placeholder drawable comes from the configured icon item, with a built-in profile placeholder as
 * the fallback.
 */
package app.tv.section;

import android.text.TextUtils;

import app.tv.config.model.IconItem;
import app.tv.ui.epg.header.HeaderView;
import app.ui.util.UiUtils;

import com.prinorix.entity.UserInfo;
import com.toongoggles.a.R;
import androidx.lifecycle.Observer;


public final class AvatarUpdateObserver implements Observer<UserInfo> {

    public final SectionFragment2 fragment;

    public final HeaderView imageLoader;

    public final IconItem itemIcon;


    public AvatarUpdateObserver(SectionFragment2 fragment, HeaderView imageLoader, IconItem itemIcon) {
        this.fragment = fragment;
        this.imageLoader = imageLoader;
        this.itemIcon = itemIcon;
    }

    @Override
    public final void onChanged(UserInfo userInfo) {
        // Null info or an empty avatar leaves the current image as it is.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            String profilePic = userInfo.getAvatar();
            int profileDefaultPic = UiUtils.getDrawableId(fragment.t0(), itemIcon.getIcon());
            // A result of 0 counts as no matching drawable, so the built-in placeholder is used
            // instead.
            if (profileDefaultPic != 0) {
                imageLoader.loadImage(imageLoader.avatarImage, profilePic, profileDefaultPic);
            } else {
                imageLoader.loadImage(imageLoader.avatarImage, profilePic, R.drawable.profile_placeholder);
            }
        }

    }
}
