/*
 * Click handler for the message link button that first stops both fragment timers and then either
 * opens the link after finishing the message, or shows an alert instead.
 */
package app.ui.message;

import android.view.View;

import com.toongoggles.app.R;

import app.ui.util.UiUtils;
import app.core.util.PreferenceStore;
import app.navigation.LinkOpener;

public final class LinkClickListener implements View.OnClickListener {
    public final MessageFragment fragment;

    public LinkClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Removing both tasks first means no countdown tick or video update can run after the
        // click.
        this.fragment.handler.removeCallbacks(this.fragment.countdownTask);
        this.fragment.handler.removeCallbacks(this.fragment.videoProgressTask);

        String link = this.fragment.message.getLink();
        // Internal links always open; external ones open unless external links are disabled in
        // preferences, in which case only the alert is shown and the message stays.
        if (!LinkOpener.isExternalLink(link)) {
            this.fragment.finishMessage();
            LinkOpener.openLink(link);
        } else if (!PreferenceStore.isExternalLinksDisabled()) {
            this.fragment.finishMessage();
            LinkOpener.openLink(link);
        } else {
            UiUtils.showAlert(this.fragment.q0(), R.string.external_disabled_alert);
        }

    }

}
