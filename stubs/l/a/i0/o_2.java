package l.a.i0;

/** Stand-in for streamsupport's Supplier under the shrunk name the files use. */
public interface o_2<T> {
    T get();
}
