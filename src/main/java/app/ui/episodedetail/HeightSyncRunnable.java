package app.ui.episodedetail;

public final class HeightSyncRunnable implements Runnable {
    public final ImageLoadCallback fragment;

    public HeightSyncRunnable(ImageLoadCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Makes the channel-count column, when present, and the list as tall as the measured row
        // image.
        if (fragment.fragment.hasChannelCount()) {
            fragment.fragment.epgChannelCountContainer.getLayoutParams().height =
                    fragment.fragment.epgRowImage.getMeasuredHeight();
        }
        fragment.fragment.recyclerView.getLayoutParams().height =
                fragment.fragment.epgRowImage.getMeasuredHeight();
    }
}
