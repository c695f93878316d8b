package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for AppCompat's AlertController; the files reach only its parameter holder {@code b}
 * (the values an {@link AlertDialog.Builder} collects before it builds the dialog).
 */
public final class AlertController {

    private AlertController() {
    }

    /**
     * What a builder collects: {@code a} the context, {@code k}/{@code l} the neutral button's text
     * and listener, {@code m} whether the dialog can be cancelled; the rest under plain names.
     */
    public static final class b {
        public final Context a;
        public CharSequence title;
        public CharSequence message;
        public View view;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean m = true;

        public b(Context context) {
            this.a = context;
        }

        /** Hands the collected values to a dialog that has not been shown yet. */
        public void apply(android.app.AlertDialog dialog) {
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            if (k != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, k, l);
            }
            dialog.setCancelable(m);
            if (m) {
                dialog.setCanceledOnTouchOutside(true);
            }
        }
    }
}
