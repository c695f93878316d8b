package app.tv.section;

import java8.util.function.Consumer;

public final class CloseConsumer implements Consumer<RowActions> {
    public static final CloseConsumer INSTANCE = new CloseConsumer();

    @Override
    public final void accept(RowActions host) {
        // Only forwards to onChildStopped. host must be non-null.
        host.onChildStopped();
    }
}
