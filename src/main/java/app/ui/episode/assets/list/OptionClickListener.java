/*
 * Each row gets its own instance bound to one option. A click forwards that option to the listener
 * the adapter holds, which decides what to open.
 */
package app.ui.episode.assets.list;

import android.view.View;

/**
 * Hands the clicked option to the adapter's listener.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final PlaylistOptionsAdapter adapter;
    public final OptionItem option;

    public OptionClickListener(PlaylistOptionsAdapter adapter, OptionItem option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the adapter at click time, not captured when this listener is
        // built.
        this.adapter.optionListener.onOptionSelected(this.option);
    }
}
