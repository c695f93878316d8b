package l.a.i0;

/**
 * Stand-in for streamsupport's Predicate (java8.util.function.Predicate) under the shrunk name the
 * files use.
 */
public interface n_2<T> extends java8.util.function.Predicate<T> {
}
