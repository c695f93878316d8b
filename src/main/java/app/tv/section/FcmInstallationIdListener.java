package app.tv.section;

import android.text.TextUtils;

import app.core.util.PreferenceStore;

import h.i.b.c.o.c;
import timber.log.Timber;

public class FcmInstallationIdListener implements c<String> {

    public FcmInstallationIdListener(BaseDialogActivity baseDialogActivity) {

    }

    @Override
    public void a(h.i.b.c.o.g_2<String> task) {
        String fcmInstallationId = task.l();

        // A null or empty id never overwrites a previously stored one.
        if (!TextUtils.isEmpty(fcmInstallationId)) {
            PreferenceStore.getPreferences().edit().putString("fcm_installation_id", fcmInstallationId).apply();
        }

        // The id is logged on every completion, including when it was empty.
        Timber.i("getFCMInstallationId(): firebase called onComplete(): task= %s", fcmInstallationId);
    }
}
