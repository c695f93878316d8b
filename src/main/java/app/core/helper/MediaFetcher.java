package app.core.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.prinorix.entity.gallery.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.column.view.MediaResultCallback;

/**
 * Reads the device's pictures or videos from the media store, newest first, off the main thread
 * (on its executor); the items go to their callback on the main looper.
 */
public class MediaFetcher {
    public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "media");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The items of a media store collection (pictures or videos). */
    public List<MediaItem> query(Context context, Uri collection, boolean video) {
        List<MediaItem> items = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.ORIENTATION};
        try (Cursor cursor = context.getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String uri = ContentUris.withAppendedId(collection, cursor.getLong(0)).toString();
                items.add(new MediaItem(uri, uri, video, cursor.getInt(3), cursor.getInt(1), cursor.getInt(2)));
            }
        }
        return items;
    }

    /** Hands the items to the callback on the main looper. */
    public void deliver(List<MediaItem> items, MediaResultCallback callback) {
        main.post(() -> callback.onResult(items));
    }
}
