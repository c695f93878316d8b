/*
 * Shared stateless consumer that calls onChildPaused on the RowActions it receives.
 */
package app.tv.section;

import java8.util.function.Consumer;

public final class CloseConsumer2 implements Consumer<RowActions> {

    public static final CloseConsumer2 INSTANCE = new CloseConsumer2();

    @Override
    public final void accept(RowActions rowActions) {
        rowActions.onChildPaused();
    }
}
