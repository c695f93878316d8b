package util.helpers;

import java.util.Collection;

import l.a.j0.n2;

/**
 * The readable name of streamsupport's stream factories that some files use (the
 * {@code utils.collections.streams.Streams} import points here too): {@code of}/{@code stream}
 * StreamSupport.stream(collection), {@code empty} an empty stream. They hand on to the shrunk
 * holder {@link k.c.y.a}.
 */
public final class Streams {
    private Streams() {
    }

    public static <T> n2<T> of(Collection<? extends T> collection) {
        return k.c.y.a.B1(collection);
    }

    public static <T> n2<T> stream(Collection<? extends T> collection) {
        return k.c.y.a.B1(collection);
    }

    public static <T> n2<T> empty() {
        return k.c.y.a.Y();
    }
}
