/*
 * Completion listener for a Firebase installation-token task. It saves a non-empty token in
 * preferences under fcm_installation_token and logs only whether the token was empty. A
 * RuntimeException while reading the result, such as from a failed task, is logged with its stack
 * trace instead of propagating.
 */
package app.tv.section;

import android.text.TextUtils;

import app.core.util.PreferenceStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;
import timber.log.Timber;

public class FcmInstallationTokenListener implements OnCompleteListener<InstallationTokenResult> {

    public FcmInstallationTokenListener(BaseDialogActivity baseDialogActivity) {

    }

    @Override
    public void onComplete(Task<InstallationTokenResult> task) {

        try {
            String fcmInstallationToken = task.getResult().getToken();

            // A null or empty token is not stored, so any earlier token stays.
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
