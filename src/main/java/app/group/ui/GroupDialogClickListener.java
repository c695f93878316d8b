/*
 * Dialog click handler, used by GroupFragment.onLoginRequired, that opens the "loginregister"
 * route whichever button is pressed. It first requires the analytics service, throwing
 * NullPointerException when that is null.
 */
package app.group.ui;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.navigation.LinkOpener;

import java.util.Objects;

public final class GroupDialogClickListener implements DialogInterface.OnClickListener {

    public final GroupFragment fragment;
    public final int position;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Objects.requireNonNull(App.instance.services.getAnalytics());
        LinkOpener.openRoute("loginregister");
    }

    public GroupDialogClickListener(final GroupFragment fragment, final int position) {

        this.fragment = fragment;
        this.position = position;
    }
}
