package h.j.a.a.a.e;

import h.j.a.a.a.b.d;

/**
 * Stand-in for the Open Measurement SDK's ad-session registry under the shrunk name the files use:
 * {@code a()} is the one instance, field {@code d} the device-volume observer set at activation.
 */
public final class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public d d;

    private h_2() {
    }

    public static h_2 a() {
        return INSTANCE;
    }
}
