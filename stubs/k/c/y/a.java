package k.c.y;

import java.util.Collection;

import java8.util.stream.IntStreams;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;
import l.a.j0.b2;
import l.a.j0.n2;
import l.a.j0.p0;
import l.a.j0.q0;

/**
 * Stand-in for the shrinker's merged holder of streamsupport's stream factories: {@code B1}
 * StreamSupport.stream(collection), {@code Y} RefStreams.empty(), {@code a1} RefStreams.of(array),
 * {@code i1} IntStreams.range. The real factories make the streams.
 */
public final class a {
    private a() {
    }

    /** StreamSupport.stream(collection). */
    public static <T> n2<T> B1(Collection<? extends T> collection) {
        return new b2.f_2<T>(StreamSupport.stream(collection));
    }

    /** RefStreams.empty(). */
    public static <T> n2<T> Y() {
        return new b2.f_2<T>(RefStreams.<T>empty());
    }

    /** RefStreams.of(array). */
    @SafeVarargs
    public static <T> n2<T> a1(T... values) {
        return new b2.f_2<T>(RefStreams.<T>of(values));
    }

    /** IntStreams.range(from, to). */
    public static q0 i1(int from, int to) {
        return new p0(IntStreams.range(from, to));
    }
}
