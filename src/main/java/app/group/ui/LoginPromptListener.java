/*
 * Stateless, so one shared instance serves every prompt; any button index opens the
 * "loginregister" link.
 */
package app.group.ui;

import android.content.DialogInterface;

import app.navigation.LinkOpener;

/** The sign-in prompt's button: opens the login screen. */
public final class LoginPromptListener implements DialogInterface.OnClickListener {
    public static final LoginPromptListener INSTANCE = new LoginPromptListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LinkOpener.open("loginregister");
    }
}
