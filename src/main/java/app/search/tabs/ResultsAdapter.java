/*
 * Draws a results section as a row of plain text views, one per item of the fragment's results
 * list. It reads that list on every bind and count instead of copying it, so the row follows
 * whatever list the fragment holds when next redrawn.
 */
package app.search.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.CODESContentObject;

/** The row of a results section: one text item a result; click opens it, long press goes to the section. */
public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseResultsFragment fragment;

    public ResultsAdapter(BaseResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CODESContentObject item = fragment.results.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        holder.itemView.setOnClickListener(view -> {
            // The section gets the first say on a click; only when it returns false is the item
            // opened.
            if (!fragment.onItemClick(view)) {
                fragment.showVideoFragment(item);
            }
        });
        holder.itemView.setOnLongClickListener(fragment::onItemLongClick);
    }

    @Override
    public int getItemCount() {
        return fragment.results.size();
    }
}
