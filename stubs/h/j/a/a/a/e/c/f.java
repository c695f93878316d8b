package h.j.a.a.a.e.c;

import android.content.Context;

/** Stand-in for an Open Measurement SDK holder of the application context (static {@code a_4}). */
public final class f {
    public static Context a_4;

    private f() {
    }
}
