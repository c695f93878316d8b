package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;

import app.tv.items.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Content items as title cards. A click goes to the callback; binding the last item while more
 * pages exist asks the listener for the next page.
 */
public class ContentAdapter extends SectionAdapter {

    public final List<CODESObject> items = new ArrayList<>();
    public boolean hasMore;
    /** Items fetched from the service so far, before any filtering. */
    public int loadedCount;
    public Listener listener;
    public final InlineEvents.Callback events;
    /** How the list shows its items (the row, its ratio...); null for a plain list. */
    public FragmentOptions options;

    public ContentAdapter(final InlineEvents.Callback events) {
        this.events = events;
    }

    public CODESContentObject getItem(final int position) {
        return (CODESContentObject) items.get(position);
    }

    public int count() {
        return items.size();
    }

    public int size() {
        return count();
    }

    public int i() {
        return count();
    }

    @Override
    public int getItemCount() {
        return count();
    }

    /** The feed holder's view type of the item, or -1 for a title card. */
    @Override
    public int getItemViewType(final int position) {
        return app.ui.feed.InlineHolderFactory.viewType(getItem(position), options);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType >= 0)
            return app.ui.feed.InlineHolderFactory.create(parent, viewType, options, events);
        final TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        return new app.core.ui.adapter.holder.FeedItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CODESContentObject item = getItem(position);
        if (holder instanceof app.ui.feed.InlineItemHolder) {
            ((app.ui.feed.InlineItemHolder) holder).bind(position, item);
        } else {
            ((TextView) holder.itemView).setText(item.getName());
            holder.itemView.setOnClickListener(v -> events.onItemClick(v, item));
        }
        holder.itemView.setOnLongClickListener(v -> listener != null && listener.onItemLongClick(v));
        if (hasMore && listener != null && position == count() - 1)
            listener.loadPage(loadedCount > 0 ? loadedCount : count());
    }

    /** The screen that shows the list. */
    public interface Listener {
        void onObjectClick(View view, CODESContentObject object);

        void onLoginRequired(int indexPlayer, int videoIndex);

        void loadPage(int startIndex);

        /** A long press on an item; true when it was used. */
        default boolean onItemLongClick(View view) {
            return false;
        }
    }
}
