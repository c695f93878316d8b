/*
 * Each change of the pane's favourite box goes one of three ways: without a user token the box is
 * reset and a sign-in prompt offers the login screen, a tick adds the video, and an untick deletes
 * it by its primary id.
 */
package app.ui.episodedetail;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.prinorix.app.R;

import app.navigation.LinkOpener;
import app.ui.util.UiUtils;

/** Toggles the pane's video in the favourites; without a signed-in user it asks to sign in. */
public final class FavoriteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoDescriptionFragment fragment;

    public FavoriteCheckedListener(VideoDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            // The listener is detached while the box is reset, so setChecked(false) does not call
            // back into this method and run the branches again.
            view.setOnCheckedChangeListener(null);
            view.setChecked(false);
            view.setOnCheckedChangeListener(this);
            UiUtils.showLoginDialog(view.getContext(), R.string.favorite_mark_description, R.string.event_favorite,
                    (d, w) -> LinkOpener.open("loginregister"));
        } else if (isChecked) {
            App.instance.services.favorites.addFavorite(fragment.video);
        } else {
            App.instance.services.favorites.deleteFavorite(fragment.video.getPrimaryId());
            fragment.video.setFavorite(false);
        }
    }
}
