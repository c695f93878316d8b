package app.core.ui.util.update;

import java.util.ArrayList;
import java.util.List;

import app.core.api.Endpoints;
import app.core.ui.section.AppVersionListener;
import app.core.update.UpdateRequest;
import app.tv.ui.util.update.UpdateChecker;

/**
 * The app-update check: where it asks (the service's endpoints, its request) and the screens that
 * hear of a newer version.
 */
public final class AppVersionChecker {
    public static final AppVersionChecker INSTANCE = new AppVersionChecker();

    public final List<AppVersionListener> listeners = new ArrayList<>();
    public final UpdateRequest request = new UpdateRequest();
    /** The app's endpoint table (set with the app's services). */
    public Endpoints endpoints;

    private AppVersionChecker() {
    }

    /** A newer version is out: it is noted as the latest and each screen is told. */
    public void onUpdateAvailable(String version, boolean required) {
        UpdateChecker.getInstance().latestVersion = version;
        for (AppVersionListener listener : new ArrayList<>(listeners)) {
            listener.onUpdateAvailable(required);
        }
    }
}
