package app.core.helper;

import android.content.Context;
import android.provider.MediaStore;

import app.column.view.MediaResultCallback;

/** Reads the device's pictures (on the fetcher's executor) and hands them to the callback. */
public class ImageQueryTask implements Runnable {
    private final MediaFetcher fetcher;
    private final Context context;
    private final MediaResultCallback callback;

    public ImageQueryTask(MediaFetcher fetcher, Context context, MediaResultCallback callback) {
        this.fetcher = fetcher;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        fetcher.deliver(fetcher.query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false), callback);
    }
}
