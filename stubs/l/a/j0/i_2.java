package l.a.j0;

/**
 * Stand-in for streamsupport's Collector (java8.util.stream.Collector) under the shrunk name the
 * files declare collectors with. {@link d0} makes them from java8.util.stream.Collectors.
 */
public interface i_2<T, A, R> extends java8.util.stream.Collector<T, A, R> {
}
