package g.b.c;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for AppCompat's AlertDialog under the shrunk name the files use; the one class is
 * {@link androidx.appcompat.app.AlertDialog}, {@code g_2.a} is its Builder.
 */
public class g_2 extends AlertDialog {

    protected g_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder under the shrunk name; builds a {@link g_2}. */
    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        public a(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected AlertDialog newDialog(Context context, int themeResId) {
            return new g_2(context, themeResId);
        }

        @Override
        public g_2 create() {
            return (g_2) super.create();
        }
    }
}
