package h.j.a.a.a;

/**
 * Stand-in for the Open Measurement SDK's manager (ads measurement) under the shrunk name the
 * files use. Field {@code a} is "activated"; the files set it themselves. Nothing is measured here.
 */
public final class f_2 {
    public boolean a;

    public f_2() {
    }
}
