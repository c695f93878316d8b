package app.core.ui;

import android.app.Activity;
import android.content.DialogInterface;

/** Leaves the app (the terms popup's exit button): closes the dialog and the screen's task. */
public final class ExitAppListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
