/*
 * Drives playback from the selected header. When a showcase header is selected, the player manager
 * is paused, the owner's showcase is refreshed, and playback resumes. A null or non-showcase
 * selection stops the player instead.
 */
package app.column.view;

import app.style.HeadersProvider;

import com.prinorix.app.App;
import com.prinorix.entity.defines.ItemsStyle;
import androidx.lifecycle.Observer;


public final class ShowcaseSelectionObserver implements Observer<HeadersProvider> {
    public final ColumnFragment owner;

    public ShowcaseSelectionObserver(ColumnFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(HeadersProvider selected) {
        if (selected != null && ItemsStyle.isShowcases(selected)) {
            App.instance.appContext.playerManager().pause();
            owner.refreshShowcase();
            App.instance.appContext.playerManager().resume();
        } else {
            App.instance.appContext.playerManager().stop();
        }
    }
}
