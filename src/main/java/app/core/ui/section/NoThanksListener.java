package app.core.ui.section;

import android.content.DialogInterface;

import app.core.util.PreferenceStore;

/** The consent dialog's "no thanks": the refusal is stored (empty), so it is not asked again. */
public final class NoThanksListener implements DialogInterface.OnClickListener {
    public static final NoThanksListener INSTANCE = new NoThanksListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceStore.putString("consent_state", "");
        dialog.dismiss();
    }
}
