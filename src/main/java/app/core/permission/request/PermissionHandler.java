package app.core.permission.request;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;

/**
 * The main screen's permission answers. An answer is granted when every permission asked was; it
 * goes to the handling the request code names. A recording's download shows its progress dialog
 * until the download is done.
 */
public class PermissionHandler {

    /** The screen that asks for permissions. */
    public interface Callback {
    }

    /** What is done with an answer. */
    public interface Result {
        void onResult(boolean granted);
    }

    public ProgressDialog progressDialog;
    public Callback callback;

    public PermissionHandler(Callback callback) {
        this.callback = callback;
    }

    public void handleResult(int[] grants, Result result) {
        boolean granted = grants.length > 0;
        for (int grant : grants) {
            granted &= grant == PackageManager.PERMISSION_GRANTED;
        }
        result.onResult(granted);
    }

    /** The recording is on the device: its progress dialog goes. */
    public void onRecordingDownloaded() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
