/*
 * Reacts to each player state change by rebinding the view holder at one fixed adapter position.
 * The content comes from the player looked up by that position's item key, and falls back to the
 * content tracker's active content when that lookup gives null. The holder is bound only when it
 * is a FeedItemViewHolder, and the second bind argument is always true.
 */
package app.column.view;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.mapping.ItemPositionMapper;
import app.core.service.Player;
import app.core.ui.adapter.holder.FeedItemViewHolder;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;

import timber.log.Timber;
import androidx.lifecycle.Observer;

public final class ActiveItemInfoObserver implements Observer<Player.State> {
    public final ColumnFragment owner;
    public final int position;

    public ActiveItemInfoObserver(ColumnFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onChanged(Player.State state) {
        Timber.d("updateActiveItemInfo %s ", position);
        RecyclerView.ViewHolder holder = owner.recyclerView.I(position, false);
        if (holder instanceof FeedItemViewHolder) {
            CODESContentObject activeContent = App.instance.appContext.playerManager().getPlayer(ItemPositionMapper.toItemKey(position)).f(Player::getContent).j(null);
            if (activeContent == null) {
                activeContent = App.instance.appContext.contentTracker().getActiveContent().j(null);
            }
            ((FeedItemViewHolder)holder).bind(activeContent, true);
        }

    }
}
