/*
 * Dialog button handler that logs, unregisters the host's castSession, and then reports the
 * disconnect to the host by passing false to onCastDisconnected.
 */
package app.tv.section;

import android.content.DialogInterface;
import timber.log.Timber;

public final class UnregisterClickListener implements DialogInterface.OnClickListener {

    public final SectionFragment2 host;

    public UnregisterClickListener(SectionFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Timber.d("unregistered connection");
        host.castSession.unregister();
        host.onCastDisconnected(false);
    }
}
