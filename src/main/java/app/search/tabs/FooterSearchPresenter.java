package app.search.tabs;

import app.events.tv.FooterUpdateEvent;

/** A search presenter that also follows the TV footer. */
public interface FooterSearchPresenter extends SearchPresenter {
    void onFooterUpdate(FooterUpdateEvent event);

    interface QueryListener {
        void onQueryChanged(String query);
    }
}
