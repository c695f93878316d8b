package h.j.a.a.a.h;

import android.view.WindowManager;

/**
 * Stand-in for the Open Measurement SDK's screen helper: static {@code a} the window manager and
 * {@code c} the screen density, both set at activation.
 */
public final class a {
    public static WindowManager a;
    public static float c;

    private a() {
    }
}
