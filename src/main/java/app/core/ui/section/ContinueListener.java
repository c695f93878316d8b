package app.core.ui.section;

import android.content.DialogInterface;

import com.prinorix.ui.CODESMainActivity;

import app.core.util.PreferenceStore;

/** The consent dialog's "yes, continue": the consent is stored and the app authorizes. */
public final class ContinueListener implements DialogInterface.OnClickListener {
    public final CODESMainActivity activity;

    public ContinueListener(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceStore.putString("consent_state", "accepted");
        dialog.dismiss();
        activity.authService.authorize(activity, activity.authCallback);
    }
}
