package h.j.a.a.a;

/**
 * Stand-in for the Open Measurement SDK's entry point under the shrunk name the files use: the
 * static {@code a} is the one SDK manager.
 */
public final class a {
    public static final f_2 a = new f_2();

    private a() {
    }
}
