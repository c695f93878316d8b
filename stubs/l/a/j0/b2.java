package l.a.j0;

import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collector;
import java8.util.stream.Stream;
import l.a.s_2;

/**
 * Stand-in for streamsupport's reference pipeline (java8.util.stream's Stream implementation)
 * under the shrunk name the files cast streams to. It wraps a java8.util.stream.Stream and hands
 * every operation on to it; {@link f_2} is the head of a pipeline (the stream a source makes).
 */
public class b2<T> implements n2<T> {
    /** The real stream. */
    private final Stream<T> stream;

    public b2(Stream<T> stream) {
        this.stream = stream;
    }

    /** filter. */
    @Override
    public n2<T> a(Predicate<? super T> predicate) {
        return new b2<>(stream.filter(predicate));
    }

    /** forEach. */
    @Override
    public void b(Consumer<? super T> action) {
        stream.forEach(action);
    }

    /** findFirst. */
    @Override
    public s_2<T> c() {
        return findFirst();
    }

    @Override
    public s_2<T> findFirst() {
        return s_2.h(stream.findFirst().orElse(null));
    }

    /** map. */
    @Override
    public <R> n2<R> d(Function<? super T, ? extends R> mapper) {
        return new b2<R>(stream.map(mapper));
    }

    /** limit. */
    @Override
    public n2<T> e(long maxSize) {
        return new b2<>(stream.limit(maxSize));
    }

    /** collect. */
    @Override
    public <R, A> R g(Collector<? super T, A, R> collector) {
        return stream.collect(collector);
    }

    /** count. */
    @Override
    public long C() {
        return stream.count();
    }

    /** peek. */
    @Override
    public n2<T> H(Consumer<? super T> action) {
        return new b2<>(stream.peek(action));
    }

    /** The head of a pipeline: the stream made from a source (a collection, an array, nothing). */
    public static class f_2<T> extends b2<T> {
        public f_2(Stream<T> stream) {
            super(stream);
        }
    }
}
