/*
 * When the check changes and the user token is null or empty, the box is put back to its old state
 * and a login dialog is shown whose button opens the login link. With a token, checking adds the
 * video through the favourites service and unchecking deletes it by its primary id.
 */
package app.ui.feed;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.entity.Video;

import app.navigation.LinkOpener;
import app.ui.util.UiUtils;

/** Toggles the tile's video in the favourites; without a signed-in user it asks to sign in. */
public final class FavoriteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoItem item;
    public final Video video;

    public FavoriteCheckedListener(VideoItem item, Video video) {
        this.item = item;
        this.video = video;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            // The listener is detached while the state is put back, so setChecked does not call
            // onCheckedChanged again and loop; it is then attached again for later taps.
            view.setOnCheckedChangeListener(null);
            view.setChecked(!isChecked);
            view.setOnCheckedChangeListener(this);
            UiUtils.showLoginDialog(view.getContext(), R.string.favorite_mark_description, R.string.event_favorite,
                    (d, w) -> LinkOpener.open("loginregister"));
        } else if (isChecked) {
            App.instance.services.favorites.addFavorite(video);
        } else {
            App.instance.services.favorites.deleteFavorite(video.getPrimaryId());
            // Only removal clears the video's own favourite flag here; adding leaves it as it was.
            video.setFavorite(false);
        }
    }
}
