package app.core.helper;

import android.content.Context;
import android.provider.MediaStore;

import app.column.view.MediaResultCallback;

/** Reads the device's videos (on the fetcher's executor) and hands them to the callback. */
public class VideoQueryTask implements Runnable {
    private final MediaFetcher fetcher;
    private final Context context;
    private final MediaResultCallback callback;

    public VideoQueryTask(MediaFetcher fetcher, Context context, MediaResultCallback callback) {
        this.fetcher = fetcher;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        fetcher.deliver(fetcher.query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true), callback);
    }
}
