package app.tv.section;

import android.text.TextUtils;

import app.core.util.PreferenceStore;

import h.i.b.c.o.c;
import h.i.e.z.l_2;
import timber.log.Timber;

public class FcmInstallationTokenListener implements c<l_2> {

    public FcmInstallationTokenListener(BaseDialogActivity baseDialogActivity) {

    }

    @Override
    public void a(h.i.b.c.o.g_2<l_2> task) {

        // A runtime exception while reading the result is logged and swallowed, leaving any stored
        // token as it was.
        try {
            String fcmInstallationToken = task.l().a();

            // A null or empty token never replaces a stored one.
            if (!TextUtils.isEmpty(fcmInstallationToken)) {
                PreferenceStore.getPreferences().edit().putString("fcm_installation_token", fcmInstallationToken).apply();
            }

            // the token itself is kept out of the log
            Timber.i("getFCMInstallationToken(): firebase called onComplete(): task= %s",
                TextUtils.isEmpty(fcmInstallationToken) ? "<empty>" : "<redacted>");
        } catch (RuntimeException e) {
            Timber.i("getFCMInstallationToken(): firebase called onComplete(): Runtime Exception");
            e.printStackTrace();
        }


    }
}
