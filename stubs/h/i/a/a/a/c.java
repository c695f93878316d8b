package h.i.a.a.a;

import android.content.Context;

/**
 * Stand-in for the ads SDK's consent-aware loader under the shrunk name the files use. It keeps
 * the context and settings it is made with; no ads are loaded and nothing shows.
 */
public final class c {
    public final Context a;
    public final y b;

    public c(Context context, y settings) {
        this.a = context;
        this.b = settings;
    }
}
