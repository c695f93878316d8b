/*
 * Forwards a click to onBackPressed on whatever q0() returns, and does nothing when that is null.
 */
package app.tv.section;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {

    public final SectionFragment2 host;

    public BackPressClickListener(SectionFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host.q0() != null) {
            host.q0().onBackPressed();
        }
    }
}
