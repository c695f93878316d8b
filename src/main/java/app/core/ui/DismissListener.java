package app.core.ui;

import android.content.DialogInterface;

/** Closes the dialog, nothing more (the terms popup's continue button). */
public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
