/*
 * Handles the favorite switch. When signed out, it unchecks the switch and shows the login prompt,
 * whose button opens the login screen. When signed in, it adds the fragment's episode to the
 * library favorites or removes it, depending on the new checked state. After an add, it shows a
 * hint dialog when PreferenceStore says one is due, then marks the hint as shown. When the library
 * service is null, nothing is saved and the switch keeps the user's state.
 */
package app.ui.episode.assets.list;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.toongoggles.a.R;

import app.core.analytics.AnalyticsTracker;
import app.core.util.PreferenceStore;
import app.ui.util.UiUtils;

import java.util.Objects;

public final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EpisodeBaseFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (TextUtils.isEmpty(App.instance.getUserToken())) {
            Objects.requireNonNull((AnalyticsTracker)App.instance.services.analytics());
            // Nothing was saved, so the switch is turned back off before the prompt appears.
            view.setChecked(false);
            UiUtils.showLoginDialog(this.fragment.q0(), R.string.favorite_mark_description, R.string.event_favorite, new LoginDialogListener(this.fragment, R.string.event_favorite));
            return;
        }

        if (App.instance.services.library != null) {
            if (view.isChecked()) {
                Objects.requireNonNull((AnalyticsTracker)App.instance.services.analytics());
                App.instance.services.library.addFavorite(this.fragment.episode);
                if (PreferenceStore.shouldShowFavoriteHint()) {
                    UiUtils.showMessageDialog(this.fragment.q0(), R.string.favorite_adding_title, R.string.favorite_adding_description);
                    PreferenceStore.setFavoriteHintShown();
                }
            } else {
                Objects.requireNonNull((AnalyticsTracker)App.instance.services.analytics());
                // Removal goes by primary id, and only this branch clears the episode's favorite
                // flag in this listener.
                App.instance.services.library.deleteFavorite(this.fragment.episode.getPrimaryId());
                this.fragment.episode.setFavorite(false);
            }
        }

    }

    public FavoriteToggleListener(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
    }
}
