package app.core.permission.request;

import android.app.Activity;

import com.toongoggles.a.R;

import app.ui.util.UiUtils;

/** Hands a permission answer to the screen that asked: a refusal is told to the user. */
public final class PermissionResultForwarder implements PermissionHandler.Result {
    public final PermissionHandler.Callback callback;

    public PermissionResultForwarder(PermissionHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean granted) {
        if (!granted && callback instanceof Activity) {
            UiUtils.showToast((Activity) callback, R.string.permission_denied);
        }
    }
}
