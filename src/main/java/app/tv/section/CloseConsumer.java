package app.tv.section;

import java8.util.function.Consumer;

public final class CloseConsumer implements Consumer<RowActions> {
    public static final CloseConsumer INSTANCE = new CloseConsumer();

    @Override
    public final void accept(RowActions fragment) {
        // Only forwards to onStop2. fragment must be non-null.
        fragment.onStop2();
    }
}
