package app.core.permission.request;

import android.app.Activity;
import android.app.ProgressDialog;

import com.toongoggles.a.R;

import app.ui.util.UiUtils;

/**
 * The answer to the storage permission a recording's download needs: granted, the download's
 * progress shows until it is done (DownloadCompletedEvent); refused, the user is told.
 */
public final class RecordingPermissionResult implements PermissionHandler.Result {
    public final PermissionHandler handler;

    public RecordingPermissionResult(PermissionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(boolean granted) {
        if (!(handler.callback instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) handler.callback;
        if (granted) {
            if (handler.progressDialog == null) {
                handler.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.downloading_recording));
            }
        } else {
            UiUtils.showToast(activity, R.string.permission_denied);
        }
    }
}
