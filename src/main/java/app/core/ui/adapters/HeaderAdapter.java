/*
 * Builds each tab as a plain TextView in code and styles it on bind from the app's primary colour
 * spec, marking the tab at selectedPosition bold and selected. Callers fill items and set
 * selectedPosition. The adapter never changes either itself, so after a click the listener's side
 * must update selectedPosition and refresh the list for the bold to move.
 */
package app.core.ui.adapters;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;

import java.util.ArrayList;
import java.util.List;

import app.theme.ColorScheme;
import app.ui.util.UiUtils;
import androidx.core.util.Pair;

/**
 * The strip of page titles above a pager: one tab per (title, icon) pair, the selected one in bold.
 * A click tells the listener which tab was picked.
 */
public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The pager screen that follows the picked tab. */
    public interface Listener {
        void onHeaderSelected(int position);
    }

    public final Listener listener;
    /**
     * Each pair is (title, icon name): first becomes the text, and second is looked up as a
     * drawable name on each bind.
     */
    public final List<Pair<String, String>> items = new ArrayList<>();
    /**
     * An index outside the list leaves every tab normal.
     */
    public int selectedPosition;

    public HeaderAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setFocusable(true);
        // Padding is 12dp at the sides and 6dp top and bottom; the icon gap is also 6dp.
        int padding = UiUtils.dpToPx(12f);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setCompoundDrawablePadding(padding / 2);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TextView view = (TextView) holder.itemView;
        Pair<String, String> item = items.get(position);
        ColorScheme.ColorSpec spec = App.instance.services.getColorScheme().getPrimarySpec();
        view.setText(item.first);
        view.setTextColor(spec.textColor);
        view.setTextSize(spec.textSize);
        view.setTypeface(spec.typeface, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        view.setSelected(position == selectedPosition);
        int icon = UiUtils.getDrawableId(view.getContext(), item.second);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time, not the bound one, so a tab moved
                // since binding reports where it sits now.
                listener.onHeaderSelected(holder.getAdapterPosition());
            }
        });
    }
}
