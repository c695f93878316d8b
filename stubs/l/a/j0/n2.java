package l.a.j0;

import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collector;
import l.a.s_2;

/**
 * Stand-in for streamsupport's Stream (java8.util.stream.Stream) under the shrunk name the files
 * use. {@link b2} is the one implementation; it hands the work on to java8.util.stream. Shrunk
 * members: {@code a} filter, {@code b} forEach, {@code c} findFirst, {@code d} map, {@code e}
 * limit, {@code g} collect, {@code C} count, {@code H} peek.
 */
public interface n2<T> {
    n2<T> a(Predicate<? super T> predicate);

    void b(Consumer<? super T> action);

    s_2<T> c();

    <R> n2<R> d(Function<? super T, ? extends R> mapper);

    n2<T> e(long maxSize);

    <R, A> R g(Collector<? super T, A, R> collector);

    long C();

    n2<T> H(Consumer<? super T> action);

    s_2<T> findFirst();
}
