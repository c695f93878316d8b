package l.a.i0;

/** Stand-in for streamsupport's Function under the shrunk name the files use. */
public interface g_2<T, R> {
    R apply(T t);
}
