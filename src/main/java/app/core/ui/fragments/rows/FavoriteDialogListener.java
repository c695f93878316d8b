/*
 * Dialog button handler that checks that the analytics service exists and then opens the
 * "loginregister" link.
 */
package app.core.ui.fragments.rows;

import android.content.DialogInterface;

import com.prinorix.app.App;

import java.util.Objects;

import app.core.analytics.AnalyticsTracker;
import app.navigation.LinkOpener;

/** The sign-in dialog shown before favouriting while signed out: OK opens sign-in. */
public final class FavoriteDialogListener implements DialogInterface.OnClickListener {
    public final Object fragment;
    public final int eventResId;

    public FavoriteDialogListener(Object fragment, int eventResId) {
        this.fragment = fragment;
        this.eventResId = eventResId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws NullPointerException when analytics() returns null, so the link is then not
        // opened; the result is not otherwise used.
        Objects.requireNonNull((AnalyticsTracker) App.instance.services.analytics());
        LinkOpener.open("loginregister");
    }
}
