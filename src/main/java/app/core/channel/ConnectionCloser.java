package app.core.channel;

import h.b.a.a.c;
import l.a.i0.d;

/** Ends a billing client's connection. */
public final class ConnectionCloser implements d<Object> {
    public static final ConnectionCloser INSTANCE = new ConnectionCloser();

    @Override
    public final void accept(Object client) {
        ((c) client).endConnection();
    }
}
