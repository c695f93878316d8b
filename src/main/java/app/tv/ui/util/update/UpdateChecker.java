package app.tv.ui.util.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** The app's latest version and the way to it: the store page. */
public class UpdateChecker {
    private static final UpdateChecker INSTANCE = new UpdateChecker();

    public String latestVersion;

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void startUpdate(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
