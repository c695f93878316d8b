package app.core.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.CODESContentObject;

/**
 * The holder of a content list's item (the feed's holders build on it). An active item (the one
 * its list plays now) is marked activated.
 */
public class FeedItemViewHolder extends RecyclerView.ViewHolder {

    public FeedItemViewHolder(final View itemView) {
        super(itemView);
    }

    public void bind(final CODESContentObject item, final boolean active) {
        if (item != null && itemView instanceof TextView)
            ((TextView) itemView).setText(item.getName());
        itemView.setActivated(active);
    }
}
