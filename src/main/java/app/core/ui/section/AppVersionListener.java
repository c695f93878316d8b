package app.core.ui.section;

import com.prinorix.ui.CODESMainActivity;
import com.toongoggles.a.R;

/**
 * The main screen hearing of a newer app version: it offers the update, or, when this version is
 * below the minimum, asks for it (then "not now" closes the screen). One listener a screen.
 */
public final class AppVersionListener {
    public final CODESMainActivity activity;

    public AppVersionListener(CODESMainActivity activity) {
        this.activity = activity;
    }

    public final void onUpdateAvailable(boolean required) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.showUpdateDialog(required ? R.string.update_required_message : R.string.update_available_message, required);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AppVersionListener && ((AppVersionListener) other).activity == activity;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(activity);
    }
}
