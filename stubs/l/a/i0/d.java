package l.a.i0;

/**
 * Stand-in for streamsupport's Consumer (java8.util.function.Consumer) under the shrunk name the
 * files use.
 */
public interface d<T> extends java8.util.function.Consumer<T> {
}
