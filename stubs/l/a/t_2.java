package l.a;

import java8.util.OptionalInt;

/**
 * Stand-in for streamsupport's OptionalInt (java8.util.OptionalInt) under the shrunk name the
 * files use: field {@code a} isPresent, field {@code b} the value, static {@code c} the empty one.
 */
public final class t_2 {
    /** The empty OptionalInt. */
    public static final t_2 c = new t_2(OptionalInt.empty());

    /** Whether a value is present. */
    public final boolean a;

    /** The value; 0 when absent. */
    public final int b;

    public t_2(OptionalInt real) {
        this.a = real.isPresent();
        this.b = real.orElse(0);
    }
}
