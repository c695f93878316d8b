package h.j.a.a.a.e.e;

import android.content.Context;

/** Stand-in for an Open Measurement SDK holder of the application context (static {@code a}). */
public final class b {
    public static Context a;

    private b() {
    }
}
