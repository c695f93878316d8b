/*
 * Updates a column's state from the owner pager's arguments: section, items style and showcase
 * start index come from pagerArgs, and the three remaining ListStateUpdate flags are all false.
 */
package app.column.view;

import app.style.ListState;
import app.core.data.config.ListStateUpdate;

import java8.util.function.Consumer;

public final class ColumnRefreshConsumer implements Consumer<ListState> {
    public final ColumnPagerFragment owner;

    public ColumnRefreshConsumer(ColumnPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(ListState columnListState) {
        columnListState.update(new ListStateUpdate(owner.pagerArgs.getSection(), owner.pagerArgs.getItemsStyle(), owner.pagerArgs.getShowcaseStartIndex(), Boolean.FALSE, Boolean.FALSE, Boolean.FALSE));
    }
}
