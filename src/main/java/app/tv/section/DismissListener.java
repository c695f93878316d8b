/*
 * Dismiss listener that tells the host's castSession the dialog has closed, whether by a button, a
 * cancel or code.
 */
package app.tv.section;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final SectionFragment2 host;

    public DismissListener(SectionFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        host.castSession.onDialogDismissed();
    }
}
