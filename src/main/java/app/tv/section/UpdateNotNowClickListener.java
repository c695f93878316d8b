/*
 * Decline button of the update prompt: it always dismisses the dialog, and also finishes the host
 * activity when the update is forced.
 */
package app.tv.section;

import android.content.DialogInterface;

/** Closes the update dialog; a forced update closes the activity too. */
public final class UpdateNotNowClickListener implements DialogInterface.OnClickListener {
    public final BaseDialogActivity activity;
    /**
     * Fixed at construction; when it is true, declining means leaving the activity.
     */
    public final boolean forceUpdate;

    public UpdateNotNowClickListener(BaseDialogActivity activity, boolean forceUpdate) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (forceUpdate) {
            activity.finish();
        }
    }
}
