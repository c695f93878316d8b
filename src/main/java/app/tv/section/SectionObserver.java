package app.tv.section;

import app.style.HeadersProvider;

import g.r.t_2;

/** Reloads the TV section's rows when the main screen selects a section. */
public final class SectionObserver implements t_2<HeadersProvider> {

    public final TvSectionFragment owner;

    public SectionObserver(TvSectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(HeadersProvider section) {
        // Until the screen is resumed, onResume loads the rows; later, a newly selected section
        // reloads them.
        if (section != null && owner.isResumed()) {
            owner.loadRows();
        }
    }

}
