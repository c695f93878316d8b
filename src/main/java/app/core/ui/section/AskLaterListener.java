package app.core.ui.section;

import android.content.DialogInterface;

/** The consent dialog's "ask again later": nothing is stored, so the next start asks again. */
public final class AskLaterListener implements DialogInterface.OnClickListener {
    public static final AskLaterListener INSTANCE = new AskLaterListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
