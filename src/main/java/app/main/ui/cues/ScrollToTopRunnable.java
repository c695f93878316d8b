/*
 * Scrolls the fragment's scroll view back to position 0, 0 each time it runs.
 */
package app.main.ui.cues;

/** Scrolls the offering back to its top. */
public final class ScrollToTopRunnable implements Runnable {

    public final ProductOfferingFragment fragment;

    public ScrollToTopRunnable(ProductOfferingFragment productOfferingFragment) {
        fragment = productOfferingFragment;
    }

    @Override
    public final void run() {
        fragment.scrollView.scrollTo(0, 0);
    }
}
