/*
 * Handles a tap on one of the profile's category chips: while the app bar is collapsed the tap
 * only expands it, and once the bar is fully expanded the tap opens that category's link.
 */
package app.ui.social;

import android.view.View;

import com.prinorix.entity.MetaItem;

import app.navigation.LinkOpener;
import app.style.CategoryMapper;

final class CategoryClickListener implements View.OnClickListener {
    private final MetaItem item;
    private final UserProfileFragment profile;

    CategoryClickListener(UserProfileFragment profile, MetaItem item) {
        this.profile = profile;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (!profile.isAppBarExpanded()) {
            profile.appBar.setExpanded(true);
        } else {
            LinkOpener.openLink(CategoryMapper.toLink(item));
        }
    }
}
