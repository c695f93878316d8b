/*
 * Each header cell is a frame holding a translucent fill view behind a label. On bind, the frame
 * takes the cell's width and the fill takes the cell's fill fraction of that width.
 */
package app.epg.header;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.CODESGriddedEPGScheduleHeaderCell;

import java.util.ArrayList;
import java.util.List;

/** The time blocks of the guide header: a label over a bar filled as far as the time has passed. */
public class HeaderCellAdapter extends RecyclerView.Adapter<HeaderCellAdapter.CellHolder> {
    /**
     * Whoever changes this list must notify the adapter, since nothing here does.
     */
    public final List<CODESGriddedEPGScheduleHeaderCell> cells = new ArrayList<>();

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        View fill = new View(parent.getContext());
        fill.setBackgroundColor(0x33ffffff);
        // The fill starts at zero width; each bind sets its real width.
        frame.addView(fill, new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(parent.getContext());
        frame.addView(label);
        return new CellHolder(frame, fill, label);
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        CODESGriddedEPGScheduleHeaderCell cell = cells.get(position);
        // A fractional cell width is truncated to whole pixels.
        int width = (int) cell.getWidth();
        holder.itemView.getLayoutParams().width = width;
        // A 300 px cell with a block fill of 0.5 gets a 150 px fill. A fill of 0 leaves the bar
        // empty, and 1 fills it.
        holder.fill.getLayoutParams().width = (int) (width * cell.getBlockFill());
        // The fill's params are edited in place, so a layout request is needed for the new width
        // to show.
        holder.fill.requestLayout();
        holder.label.setText(cell.getLabel());
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    public static class CellHolder extends RecyclerView.ViewHolder {
        public final View fill;
        public final TextView label;

        public CellHolder(View itemView, View fill, TextView label) {
            super(itemView);
            this.fill = fill;
            this.label = label;
        }
    }
}
