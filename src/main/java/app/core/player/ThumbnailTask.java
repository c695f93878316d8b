/*
 * Downloads the picture at url on AsyncTask's thread pool and hands the decoded bitmap, or null,
 * to the listener on the main thread.
 */
package app.core.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Loads an item's thumbnail off the main thread and hands the picture (null if none) back on it. */
public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
    public final String url;
    public final Listener listener;

    public ThumbnailTask(String url, Listener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * The shared pool lets several thumbnails load at once instead of queuing on the serial
     * default executor.
     */
    public void execute() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Bitmap doInBackground(Void... none) {
        try (InputStream in = new URL(url).openStream()) {
            // Data that is not an image decodes to null, the same result as a failed read.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.onThumbnailLoaded(bitmap);
    }

    public interface Listener {
        void onThumbnailLoaded(Bitmap bitmap);
    }
}
