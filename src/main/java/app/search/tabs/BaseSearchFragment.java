package app.search.tabs;

import app.style.HeadersProvider;
import app.tv.section.BaseToolbarFragment;

/** A screen filled from one answer of the service (see SearchResponseCallback). */
public abstract class BaseSearchFragment extends BaseToolbarFragment {
    /** The answer, a section with its title. */
    public HeadersProvider section;

    /** Takes what the answer holds. */
    public abstract void bindResults();

    /** Shows what bindResults took. */
    public abstract void onDataReady();
}
