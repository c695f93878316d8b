package app.core.ui;

import androidx.lifecycle.Observer;

import com.prinorix.ui.CODESMainActivity;

import app.core.state.AppStateData;
import app.style.HeadersProvider;

/**
 * Follows the section the player's side is on: records it as the screen shown, and hides the
 * video header for a section that has none (the main screen shows it for those that have one).
 */
public final class SectionChangeObserver implements Observer<HeadersProvider> {
    public final CODESMainActivity activity;

    public SectionChangeObserver(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(HeadersProvider section) {
        if (section == null) {
            return;
        }
        if (activity.pageState != null) {
            activity.pageState.onSectionShown(section.getSection());
        }
        if (!AppStateData.INSTANCE.hasVideoHeader(section.getSection())) {
            activity.playerViewModel.hideHeader();
        }
    }
}
