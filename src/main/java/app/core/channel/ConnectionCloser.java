/*
 * Stateless; the one shared INSTANCE serves every caller needing a java8 Consumer.
 */
package app.core.channel;

import h.b.a.a.c;
import java8.util.function.Consumer;

/** Ends a billing client's connection. */
public final class ConnectionCloser implements Consumer<Object> {
    public static final ConnectionCloser INSTANCE = new ConnectionCloser();

    /**
     * A non-c argument throws ClassCastException.
     */
    @Override
    public final void accept(Object client) {
        ((c) client).endConnection();
    }
}
