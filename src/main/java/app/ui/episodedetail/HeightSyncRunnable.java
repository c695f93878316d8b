/*
 * Sets the row's list height, and the channel count container's height when the row has a channel
 * count, to the row image's measured height.
 */
package app.ui.episodedetail;

public final class HeightSyncRunnable implements Runnable {
    public final ImageLoadCallback callback;

    public HeightSyncRunnable(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.fragment.hasChannelCount()) {
            callback.fragment.epgChannelCountContainer.getLayoutParams().height =
                    callback.fragment.epgRowImage.getMeasuredHeight();
        }
        callback.fragment.recyclerView.getLayoutParams().height =
                callback.fragment.epgRowImage.getMeasuredHeight();
    }
}
