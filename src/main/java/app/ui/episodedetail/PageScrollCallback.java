package app.ui.episodedetail;

/** A vertical move made inside a row goes on to the page of rows around it. */
public final class PageScrollCallback implements Runnable {
    public final BaseRowFragment fragment;
    public final int dy;

    public PageScrollCallback(BaseRowFragment fragment, int dy) {
        this.fragment = fragment;
        this.dy = dy;
    }

    @Override
    public final void run() {
        if (fragment.scrollContainer != null) {
            fragment.scrollContainer.scrollBy(0, dy);
        }
    }
}
