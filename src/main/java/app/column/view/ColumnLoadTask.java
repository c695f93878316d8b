/*
 * When run, passes the owner's pendingItems to applyItems, reading the field at run time and not
 * at construction.
 */
package app.column.view;

public final class ColumnLoadTask implements Runnable {
    public final ColumnFragment owner;

    public ColumnLoadTask(ColumnFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.applyItems(owner.pendingItems);
    }
}
