/*
 * Positive-button listener that forwards the click to a weakly held callback, skipping it when the
 * reference or its target is gone.
 */
package app.ui.message;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakButtonListener implements DialogInterface.OnClickListener {
    public final WeakReference<DialogCallback> listenerRef;

    public WeakButtonListener(WeakReference<DialogCallback> listenerRef) {
        this.listenerRef = listenerRef;
    }

    /**
     * Unlike the dismiss listeners, this one leaves the dialog open after forwarding.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.listenerRef != null) {
            DialogCallback listener = this.listenerRef.get();
            if (listener != null) {
                listener.onPositiveClick(dialog, which);
            }
        }
    }

}
