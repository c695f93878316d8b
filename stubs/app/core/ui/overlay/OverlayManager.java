package app.core.ui.overlay;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the in-app overlay SDK the main screen reaches through its service locator
 * (attach, Back handling, release). This host has no overlay service: it is never enabled, shows
 * nothing and so takes no Back press.
 */
public class OverlayManager {
    private Activity activity;

    public boolean isEnabled() {
        return false;
    }

    public void attach(Activity activity, ViewGroup container) {
        this.activity = activity;
    }

    /** True when an overlay was showing and Back closed it. */
    public boolean handleBack() {
        return false;
    }

    public void onDestroy() {
        activity = null;
    }
}
