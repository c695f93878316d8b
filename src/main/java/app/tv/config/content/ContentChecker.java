package app.tv.config.content;

import android.content.Context;

import com.prinorix.entity.CODESContentObject;

import app.core.access.ContentAccess;

/** The TV screens' name for the content gate. */
public final class ContentChecker {

    /** True when the object is restricted (and the user was told). */
    public static boolean check(Context context, CODESContentObject obj) {
        return ContentAccess.handleRestricted(context, obj);
    }
}
