package app.ui.episode.assets.list;

import android.view.View;

/**
 * Hands the long-pressed option to the adapter's listener, which says whether it took the press.
 */
public final class OptionLongClickListener implements View.OnLongClickListener {
    public final PlaylistOptionsAdapter adapter;
    public final OptionItem option;

    public OptionLongClickListener(PlaylistOptionsAdapter adapter, OptionItem option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.adapter.optionListener.onOptionLongClicked(this.option);
    }
}
