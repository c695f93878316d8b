/*
 * Click handler that calls the host's onCastButtonClicked, but only while host.O0() returns true.
 */
package app.tv.section;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final SectionFragment2 host;

    public RetryClickListener(SectionFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host.O0()) {
            host.onCastButtonClicked();

        }
    }
}
