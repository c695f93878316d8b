/*
 * Shows each AssetsOptions in items as a plain TextView with its title, and a tap passes that
 * option to the listener's onSelected. The owner fills items and must tell the adapter when it
 * changes.
 */
package app.core.view.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.assets.AssetsOptions;

import java.util.ArrayList;
import java.util.List;

import app.core.ui.controls.AssetsAdapterListener;

/** The strip of an item's asset options (its other versions, extras...): a title each. */
public class AssetsOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AssetsAdapterListener listener;
    public final List<AssetsOptions> items = new ArrayList<>();

    public AssetsOptionsAdapter(AssetsAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetsOptions option = items.get(position);
        ((TextView) holder.itemView).setText(option.getTitle());
        // Set on every bind because views are reused, so each click reports the option now bound
        // at that position.
        holder.itemView.setOnClickListener(v -> listener.onSelected(option));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
