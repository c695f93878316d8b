package androidx.core.content;

import android.content.Context;
import android.os.Process;

/** Stand-in for AndroidX core's ContextCompat: the permission check the files call. */
public final class ContextCompat {

    private ContextCompat() {
    }

    /** PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
