package app.tv.section;

import android.content.DialogInterface;

public final class CancelPairingClickListener implements DialogInterface.OnClickListener {

    public final SectionFragment2 host;

    public CancelPairingClickListener(SectionFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Leaving the code dialog gives up the pairing under way.
        host.castSession.cancel();
    }

}
