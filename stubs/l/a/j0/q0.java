package l.a.j0;

import java8.util.function.IntPredicate;

/**
 * Stand-in for streamsupport's IntStream (java8.util.stream.IntStream) under the shrunk name the
 * files use. {@link p0} is the one implementation. Shrunk members: {@code B} filter, {@code q}
 * evaluate a terminal operation ({@link i0}).
 */
public interface q0 {
    q0 B(IntPredicate predicate);

    Object q(i0 operation);
}
