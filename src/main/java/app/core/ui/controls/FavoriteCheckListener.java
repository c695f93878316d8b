package app.core.ui.controls;

import android.widget.CompoundButton;

import com.prinorix.app.App;

/** Adds the controls' item to the favourites, or takes it off. */
public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PlaybackControlView controls;

    public FavoriteCheckListener(PlaybackControlView controls) {
        this.controls = controls;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            App.instance.services.favorites.addFavorite(controls.video);
        } else {
            App.instance.services.favorites.deleteFavorite(controls.video.getPrimaryId());
        }
        // the item keeps the choice, so the box shows it when the controls refresh
        controls.video.setFavorite(isChecked);
    }
}
