package app.holder;

import android.app.Application;
import android.content.Context;

/** The application's context, for code that outlives screens. */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Application application) {
        context = application;
    }
}
