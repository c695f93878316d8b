package app.tv.section;

import app.events.tv.FooterUpdateEvent;

/** Shows the selected item's label in the footer (its name in the banner, in banner mode). */
public final class FooterUpdateRunnable implements Runnable {

    public final TvSectionFragment owner;
    public final FooterUpdateEvent event;

    public FooterUpdateRunnable(TvSectionFragment owner, FooterUpdateEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        // The view may be gone by the time the debounced update runs.
        if (owner.footer == null || owner.t0() == null) {
            return;
        }
        owner.footer.setText(owner.getFooterLabel(event.item, event.item.getPrimaryId()));
        if (owner.hasBanner) {
            owner.banner.setText(event.item.getName());
        }
    }

}
