/*
 * Stateless button handler that cancels the dialog it was clicked in, so a single INSTANCE serves
 * every dialog.
 */
package app.tv.section;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
