package app.core.data.nav;

import android.content.Context;

import com.prinorix.app.R;

import app.core.util.PreferenceStore;
import app.navigation.LinkOpener;
import app.style.HeadersProvider;
import app.ui.util.UiUtils;

/**
 * Decides whether a section's link may open. A web address outside the app is refused while the
 * parental controls turn external links off (saying so when asked to; the caller may pass the application's context, so a toast).
 */
public class LinkResolver {

    public boolean shouldOpen(Context context, HeadersProvider section, boolean alert) {
        String link = section.getLink();
        if (link == null || link.isEmpty()) {
            return false;
        }
        if (LinkOpener.isExternalLink(link) && PreferenceStore.isExternalLinksDisabled()) {
            if (alert) {
                UiUtils.showToast(context, R.string.external_disabled_alert);
            }
            return false;
        }
        return true;
    }
}
