/*
 * Relays update events to a BaseDialogActivity. A result of 1 starts the update, and any finished
 * result closes the activity. Progress is copied onto the activity's progress dialog only while
 * that dialog exists and is showing.
 */
package app.tv.section;

import app.tv.ui.util.update.UpdateCallback;
import app.tv.ui.util.update.UpdateChecker;

public class ActivityProgressCallback implements UpdateCallback {

    public final BaseDialogActivity activity;

    public ActivityProgressCallback(BaseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateFinished(int result) {
        if (result == 1) {
            UpdateChecker.getInstance().startUpdate(activity);
        }
        activity.finish();
    }

    @Override
    public void onUpdateProgress(int percent) {
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.setProgress(percent);
                // At 100 or more, the bar is set back to 0 and the dialog is dismissed through its
                // dialog id.
                if (percent >= 100) {
                    activity.progressDialog.setProgress(0);
                    activity.dismissDialog(BaseDialogActivity.PROGRESS_DIALOG);
                }
            }
        }
    }
}
