/*
 * Completion listener for a Firebase installation-id task. It saves a non-empty id in preferences
 * under fcm_installation_id, logs the result, and does not keep the activity it was constructed
 * with.
 */
package app.tv.section;

import android.text.TextUtils;

import app.core.util.PreferenceStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import timber.log.Timber;

public class FcmInstallationIdListener implements OnCompleteListener<String> {

    public FcmInstallationIdListener(BaseDialogActivity baseDialogActivity) {

    }

    @Override
    public void onComplete(Task<String> task) {
        String fcmInstallationId = task.getResult();

        // A null or empty id leaves any stored value unchanged.
        if (!TextUtils.isEmpty(fcmInstallationId)) {
            PreferenceStore.getPreferences().edit().putString("fcm_installation_id", fcmInstallationId).apply();
        }

        Timber.i("getFCMInstallationId(): firebase called onComplete(): task= %s", fcmInstallationId);
    }
}
