/*
 * Accept button of the update prompt: it ignores the dialog and the button, and lets the shared
 * update checker open the app's store page from the activity.
 */
package app.tv.section;

import android.content.DialogInterface;

import app.tv.ui.util.update.UpdateChecker;

public final class UpdateYesClickListener implements DialogInterface.OnClickListener {
    public final BaseDialogActivity activity;

    public UpdateYesClickListener(BaseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdateChecker.getInstance().startUpdate(activity);
    }
}
