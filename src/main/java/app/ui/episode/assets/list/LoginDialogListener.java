/*
 * Button handler for login prompts. Whichever button is pressed, it opens the loginregister link
 * through LinkOpener.
 */
package app.ui.episode.assets.list;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.core.analytics.AnalyticsTracker;
import app.navigation.LinkOpener;

import java.util.Objects;

public final class LoginDialogListener implements DialogInterface.OnClickListener {
    public final EpisodeBaseFragment fragment;
    public final int eventResId;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull((AnalyticsTracker)App.instance.services.analytics());
        LinkOpener.open("loginregister");
    }

    public LoginDialogListener(EpisodeBaseFragment fragment, int eventResId) {
        this.fragment = fragment;
        this.eventResId = eventResId;
    }
}
