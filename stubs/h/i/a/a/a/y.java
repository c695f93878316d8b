package h.i.a.a.a;

/**
 * Stand-in for the ads SDK's consent settings under the shrunk name the files use; it keeps the
 * three values it is made with (each may be null: not given).
 */
public final class y {
    public final Boolean a;
    public final Boolean b;
    public final Boolean c;

    public y(Boolean a, Boolean b, Boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
