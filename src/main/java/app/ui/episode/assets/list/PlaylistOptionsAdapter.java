/*
 * RecyclerView adapter that shows each OptionItem in options as one styled text row. It holds an
 * OptionListener for selection and long-click callbacks. Nothing in this class adds to options,
 * and getItemCount reports its size. Every bind attaches a fresh OptionClickListener and
 * OptionLongClickListener that hold the adapter and that row's option.
 */
package app.ui.episode.assets.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.toongoggles.a.R;

import app.theme.ColorScheme;
import app.view.ViewStyler;
import app.core.data.SettingsStore;
import app.style.StyleConfig;
import app.ui.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaylistOptionsAdapter extends RecyclerView.Adapter {
    public final List<OptionItem> options = new ArrayList<>();
    public final OptionListener optionListener;

    public interface OptionListener {
        void onOptionSelected(OptionItem option);

        boolean onOptionLongClicked(OptionItem option);
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        /**
         * Styling happens once, when the holder is created: app color, description font and focus
         * highlight. Binding therefore only sets the text and listeners.
         */
        public OptionViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.titleView);
            int appColor = ((Integer)SettingsStore.getStyleConfig().f(StyleConfig::getAppColor).j(0)).intValue();
            ColorScheme.ColorSpec font = App.instance.services.colorScheme().getDescriptionFont();
            UiUtils.applyTextStyle(this.titleView, font, appColor);
            ViewStyler.applyFocusHighlight(this.titleView);
        }
    }

    public PlaylistOptionsAdapter(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionHolder = (OptionViewHolder) holder;
        OptionItem option = this.options.get(position);
        optionHolder.titleView.setText(option.title);
        // Listeners are replaced on each bind because a recycled holder can show a different
        // option than before.
        optionHolder.titleView.setOnClickListener(new OptionClickListener(this, option));
        optionHolder.titleView.setOnLongClickListener(new OptionLongClickListener(this, option));
        // The last row points right-focus at itself, so D-pad right stops there instead of leaving
        // the list. Other rows, a reused last row among them, keep the default.
        if (position == this.options.size() - 1) {
            TextView textView = optionHolder.titleView;
            textView.setNextFocusRightId(textView.getId());
        } else {
            optionHolder.titleView.setNextFocusRightId(View.NO_ID);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets proper layout params. attachToRoot is false because
        // RecyclerView adds the row itself.
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false));
    }
}
