package l.a.h0;

/**
 * Stand-in for streamsupport's CompletableFuture (java8.util.concurrent.CompletableFuture) under
 * the shrunk name the files use: a future completed from another thread ({@code complete}) and
 * waited on ({@code get}). The served streamsupport jar has no CompletableFuture, so the JDK's
 * does the work.
 */
public class a<T> extends java.util.concurrent.CompletableFuture<T> {
}
