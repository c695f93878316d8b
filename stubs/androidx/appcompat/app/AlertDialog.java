/*
 * Unlike AppCompat's AlertDialog, which extends AppCompatDialog, this stub extends the platform
 * android.app.AlertDialog. The builder's setters fill the holder a, and create() makes a dialog
 * with the given theme and copies the holder's values onto it.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for AppCompat's AlertDialog: a platform alert dialog (title, message, custom view and up
 * to three buttons) built by {@link Builder}. {@code Builder.a} is the parameter holder and
 * {@code Builder.a(int)} sets the message, as the files name them.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public final AlertController.b a;
        private final int themeResId;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.a = new AlertController.b(context);
            this.themeResId = themeResId;
        }

        public Builder setTitle(int titleId) {
            a.title = a.a.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            a.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            a.message = a.a.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.message = message;
            return this;
        }

        /** setMessage(int) under the name the files call. */
        public Builder a(int messageId) {
            return setMessage(messageId);
        }

        public Builder setView(View view) {
            a.view = view;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(a.a.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(a.a.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.negativeText = text;
            a.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(a.a.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.k = text;
            a.l = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.m = cancelable;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(a.a, themeResId);
            a.apply(dialog);
            return dialog;
        }
    }
}
