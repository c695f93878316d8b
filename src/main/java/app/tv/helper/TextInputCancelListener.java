/*
 * Cancel button of a text prompt: it tells the listener the prompt was cancelled, whichever dialog
 * or button fired it.
 */
package app.tv.helper;

import android.content.DialogInterface;

public final class TextInputCancelListener implements DialogInterface.OnClickListener {
    public final TextInputListener listener;

    public TextInputCancelListener(TextInputListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.onCancelled();
    }
}
