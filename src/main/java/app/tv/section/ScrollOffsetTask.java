package app.tv.section;

/**
 * <p>
 *     Sets the scroll animation duration of the TVSectionLinearLayout; posted with a delay
 *     once the fragment's view has been created.
 * </p>
 */

public final class ScrollOffsetTask implements Runnable {
    public final TvSectionFragment owner;

    public ScrollOffsetTask(TvSectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Until this runs, after the posted delay, scrolls use whatever duration the layout
        // already had.
        owner.rowsLayout.scrollDuration = 300;
    }
}
