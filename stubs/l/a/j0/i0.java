package l.a.j0;

import java8.util.stream.IntStream;
import l.a.t_2;

/**
 * Stand-in for streamsupport's find operations (the terminal "find" ops of java8.util.stream)
 * under the shrunk name the files use: {@code c} is the find-first operation on an int stream,
 * whose result is an {@link t_2} (OptionalInt).
 */
public abstract class i0 {
    /** findFirst on an int stream. */
    public static final i0 c = new i0() {
        @Override
        Object evaluate(IntStream stream) {
            return new t_2(stream.findFirst());
        }
    };

    i0() {
    }

    abstract Object evaluate(IntStream stream);
}
