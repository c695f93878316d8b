package l.a.i0;

/**
 * Stand-in for streamsupport's Function (java8.util.function.Function) under the shrunk name the
 * files use. It is the real interface, so a g_2 goes straight into java8.util streams and Optionals.
 */
public interface g_2<T, R> extends java8.util.function.Function<T, R> {
}
