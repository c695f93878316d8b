/*
 * Forwards a click as a negative click to a weakly held callback while it still exists, then
 * always cancels the dialog.
 */
package app.ui.message;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakDialogDismissListener implements DialogInterface.OnClickListener {
    public final WeakReference<DialogCallback> listenerRef;

    public WeakDialogDismissListener(WeakReference<DialogCallback> listenerRef) {
        this.listenerRef = listenerRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null reference or a collected callback skips only the forwarding; the cancel still
        // runs.
        if (this.listenerRef != null) {
            DialogCallback listener = this.listenerRef.get();
            if (listener != null) {
                listener.onNegativeClick(dialog, which);
            }
        }
        dialog.cancel();
    }

}
