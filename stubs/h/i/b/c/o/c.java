package h.i.b.c.o;

/**
 * Stand-in for the play-services tasks OnCompleteListener under the shrunk name the files use.
 * {@code a} is onComplete; it runs on the main looper once the task is complete.
 */
public interface c<T> {
    void a(g_2<T> task);
}
