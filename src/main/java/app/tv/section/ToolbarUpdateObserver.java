/*
 * Observer that fills the toolbar from header updates and drives the EPG header's refresh timer.
 */
package app.tv.section;

import app.style.HeadersProvider;
import app.ui.util.UiUtils;
import androidx.lifecycle.Observer;


public final class ToolbarUpdateObserver implements Observer<HeadersProvider> {

    public final SectionFragment target;

    public ToolbarUpdateObserver(SectionFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(HeadersProvider headerProvider) {
        // While section is null, it is taken from the view model's current headers, and the title
        // and logo come from the provider only if that value is non-null. Later updates compare
        // titles instead.
        if (target.section == null) {
            target.section = target.sectionViewModel.headers.getValue();
            if (target.sectionViewModel.headers.getValue() != null) {
                target.title = UiUtils.translate(target.t0(), headerProvider.getTitle());
                target.logoResId = UiUtils.getDrawableId(target.t0(), headerProvider.getLogo());
                target.refreshToolBar();

            }
        } else if (!target.section.getTitle().equals(headerProvider.getTitle())) {
            // A different title stops the refresh timer, and the same title starts it.
            if (target.epgHeader != null) target.epgHeader.cancelRefreshTimer();
        } else {
            if (target.epgHeader != null) target.epgHeader.startRefreshTimer();
        }
    }

}
