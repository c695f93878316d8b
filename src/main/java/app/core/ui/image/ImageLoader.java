/*
 * Loads remote pictures into views. fetch records in pending the address each view waits for, a
 * pool of four threads downloads and decodes the bitmap, and the result is posted back to the main
 * thread. There deliver draws it only if that address is still the view's latest. The overloads
 * all lead into load or fetch. Listeners get the bitmap on success and the error on failure, and
 * stop and loadResource remove pending entries so that late downloads are discarded.
 */
package app.core.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.image.ImageLoadListener;

/**
 * Loads pictures over HTTP off the main thread and draws them into their views once loaded.
 * A view shows the picture asked for last; earlier loads for it are dropped.
 */
public class ImageLoader {
    private static ImageLoader instance;

    /**
     * At most four downloads run at once; any more wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Results are posted here, so views are touched and pending is read on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    // the address each view waits for (used on the main thread)
    private final Map<View, String> pending = new WeakHashMap<>();

    // the app's one loader
    public static synchronized ImageLoader get() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String url, ImageView view) {
        load(url, view, 0, null);
    }

    public void loadImage(String url, ImageView view, int placeholder) {
        load(url, view, placeholder, null);
    }

    public void loadImage(String url, ImageView view, ImageLoadListener listener) {
        load(url, view, 0, listener);
    }

    public void load(String url, ImageView view) {
        load(url, view, 0, null);
    }

    public void load(String url, ImageView view, int placeholder) {
        load(url, view, placeholder, null);
    }

    public void load(String url, ImageView view, ImageLoadListener listener) {
        load(url, view, 0, listener);
    }

    public void loadUrl(String url, ImageView view) {
        load(url, view, 0, null);
    }

    public void loadInto(String url, ImageView view) {
        load(url, view, 0, null);
    }

    public void loadThumbnail(String url, ImageView view) {
        load(url, view, 0, null);
    }

    public void loadResource(int resource, ImageView view) {
        // Removing the entry makes deliver drop any download still running for this view, so it
        // cannot replace the resource.
        pending.remove(view);
        view.setImageResource(resource);
    }

    // the picture becomes the view's background
    public void loadBackground(String url, View view) {
        fetch(url, view, null);
    }

    /** Shows the placeholder (if any), then the picture once it is loaded. */
    public void load(String url, ImageView view, int placeholder, ImageLoadListener listener) {
        if (placeholder != 0) {
            // The placeholder shows at once; a zero placeholder leaves the current picture until
            // the download arrives.
            view.setImageResource(placeholder);
        }
        fetch(url, view, listener);
    }

    // loads still running are no longer drawn
    public void stop() {
        pending.clear();
    }

    private void fetch(String url, View view, ImageLoadListener listener) {
        // An empty or null address fails at once, on the caller's thread, without using the
        // executor.
        if (TextUtils.isEmpty(url)) {
            pending.remove(view);
            if (listener != null) {
                listener.onImageLoadFailed(new IOException("no image address"));
            }
            return;
        }
        // A later call for the same view overwrites this entry, which is what makes earlier loads
        // stale.
        pending.put(view, url);
        executor.execute(() -> {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                bitmap = download(url);
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            Bitmap loaded = bitmap;
            Throwable failure = error;
            // The values are copied into locals that are never reassigned so the posted lambda can
            // capture them; only one of the two is set.
            main.post(() -> deliver(url, view, loaded, failure, listener));
        });
    }

    private void deliver(String url, View view, Bitmap bitmap, Throwable error, ImageLoadListener listener) {
        // Stale or cancelled loads stop here. If one view asks twice for the same address, both
        // requests download, the first delivery draws and removes the entry, and the second finds
        // none and is dropped.
        if (!url.equals(pending.get(view))) {
            return;
        }
        pending.remove(view);
        if (bitmap != null) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bitmap);
            } else {
                // A view that is not an ImageView gets the picture as its background, which is how
                // loadBackground works.
                view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            }
            if (listener != null) {
                listener.onImageLoaded(bitmap);
            }
        } else if (listener != null) {
            listener.onImageLoadFailed(error);
        }
    }

    private static Bitmap download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode, and turning that into an
            // IOException sends it down the failure path.
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            return bitmap;
        } finally {
            // The connection is closed whether decoding succeeds or throws.
            connection.disconnect();
        }
    }
}
