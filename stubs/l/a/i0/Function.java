package l.a.i0;

/**
 * The readable name of the Function that some files implement ({@code l.a.i0.Function}; the
 * {@code support.util.function} and {@code util.stream.function} imports point here too). It is
 * the one Function, {@link g_2}, under this name.
 */
public interface Function<T, R> extends g_2<T, R> {
}
