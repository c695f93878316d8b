package app.tv.section;

import app.style.HeadersProvider;
import androidx.lifecycle.Observer;


/** Reloads the TV section's rows when the main screen selects a section. */
public final class SectionObserver implements Observer<HeadersProvider> {

    public final TvSectionFragment owner;

    public SectionObserver(TvSectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(HeadersProvider section) {
        // Until the screen is resumed, onResume loads the rows; later, a newly selected section
        // reloads them.
        if (section != null && owner.isResumed()) {
            owner.loadRows();
        }
    }

}
