/*
 * Dialog button listener that only cancels the dialog it was clicked in, whichever button was
 * pressed.
 */
package app.ui.message;

import android.content.DialogInterface;

public class CancelOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
