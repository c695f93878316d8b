/*
 * Long-press handler that only logs a debug line. It returns true, which marks the long press as
 * consumed, so no ordinary click follows it.
 */
package app.ui.episode.assets.list;

import android.view.View;
import timber.log.Timber;


public final class LongClickOptionListener implements View.OnLongClickListener {
    public final EpisodeBaseFragment fragment;

    @Override
    public final boolean onLongClick(View view) {
        Object[] args = new Object[0];
        Timber.d("onLongClickOption", args);
        return true;
    }

    public LongClickOptionListener(EpisodeBaseFragment fragment) {
        this.fragment = fragment;
    }
}
