package l.a.j0;

import java8.util.function.IntPredicate;
import java8.util.stream.IntStream;

/**
 * Stand-in for streamsupport's int pipeline (java8.util.stream's IntStream implementation) under
 * the shrunk name the files cast int streams to. It wraps a java8.util.stream.IntStream and hands
 * the work on to it.
 */
public class p0 implements q0 {
    /** The real stream. */
    private final IntStream stream;

    public p0(IntStream stream) {
        this.stream = stream;
    }

    /** filter. */
    @Override
    public q0 B(IntPredicate predicate) {
        return new p0(stream.filter(predicate));
    }

    /** evaluate: runs a terminal operation on the stream and returns its result. */
    @Override
    public Object q(i0 operation) {
        return operation.evaluate(stream);
    }
}
