package app.tv.service;

import android.app.Activity;

import app.navigation.LinkOpener;
import app.tv.config.session.SessionStore;
import app.tv.helper.PermissionHandler;

/** Registration goes through the registration screen, which reads the stored parents' address. */
public class DefaultSessionStore implements SessionStore {
    @Override
    public void register(Activity activity, PermissionHandler permissionHandler) {
        LinkOpener.open("nav://register");
    }
}
