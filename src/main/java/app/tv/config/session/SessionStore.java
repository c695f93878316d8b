package app.tv.config.session;

import android.app.Activity;

import app.tv.helper.PermissionHandler;

/** Keeps the account of this device. */
public interface SessionStore {
    void register(Activity activity, PermissionHandler permissionHandler);
}
