/*
 * Dialog button handler that first cancels the host's castSession and then calls
 * onCastButtonClicked on the host.
 */
package app.tv.section;

import android.content.DialogInterface;

public final class CancelAndCloseClickListener implements DialogInterface.OnClickListener {

    public final SectionFragment2 host;

    public CancelAndCloseClickListener(SectionFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.castSession.cancel();
        host.onCastButtonClicked();
    }
}
