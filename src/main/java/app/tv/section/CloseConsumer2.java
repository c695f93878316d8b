package app.tv.section;

import l.a.i0.d;

/**
 * Stateless shared instance that pauses whichever RowActions it is given.
 */
public final class CloseConsumer2 implements d<RowActions> {

    public static final CloseConsumer2 INSTANCE = new CloseConsumer2();

    @Override
    public final void accept(RowActions rowActions) {
        rowActions.onChildPaused();
    }
}
