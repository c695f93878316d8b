package app.tv.items;

import com.prinorix.entity.CODESContentObject;

import app.ui.adapter.ContentAdapter;
import app.ui.adapter.InlineEvents;

/** A content list with one selected item, moved by the remote's keys. */
public class ItemsAdapter extends ContentAdapter {

    public int selectedIndex;

    public ItemsAdapter(final InlineEvents.Callback events) {
        super(events);
    }

    /** The selected item, or null when the index is outside the list. */
    public CODESContentObject getSelectedItem() {
        return selectedIndex >= 0 && selectedIndex < count() ? getItem(selectedIndex) : null;
    }

    public CODESContentObject getContentObject() {
        return getSelectedItem();
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public int getPosition() {
        return selectedIndex;
    }

    /** The position the layout scrolls to. */
    public Integer getSelectionInfo() {
        return selectedIndex;
    }

    public int getCount() {
        return count();
    }

    /** The item that takes focus becomes the selected one. */
    @Override
    public void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                selectedIndex = holder.getAdapterPosition();
        });
        // A long press acts on the item pressed, so it becomes the selected one first.
        holder.itemView.setOnLongClickListener(v -> {
            selectedIndex = holder.getAdapterPosition();
            return listener != null && listener.onItemLongClick(v);
        });
    }

    public void notifyIndex(final int index) {
        notifyItemChanged(index);
    }
}
