package l.a.i0;

/**
 * Stand-in for streamsupport's Supplier (java8.util.function.Supplier) under the shrunk name the
 * files use.
 */
public interface o_2<T> extends java8.util.function.Supplier<T> {
}
