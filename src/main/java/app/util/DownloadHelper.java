package app.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prinorix.entity.Video;

/**
 * Ties a download check box to a video: checked while the video is downloaded or downloading;
 * checking it starts the download, unchecking it removes the download.
 */
public class DownloadHelper {

    public void bindDownloadButton(Context context, Video video, CheckBox button) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        button.setOnCheckedChangeListener(null);
        button.setChecked(findDownload(manager, video.getPlaybackUrl()) != -1);
        button.setOnCheckedChangeListener(new DownloadToggle(manager, video));
    }

    public void bind(Context context, Video video, CheckBox button) {
        bindDownloadButton(context, video, button);
    }

    // the id of the download of the address, or -1
    static long findDownload(DownloadManager manager, String url) {
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                if (url.equals(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)))) {
                    return cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                }
            }
        }
        return -1;
    }

    /** Starts or removes the video's download as the box is checked or unchecked. */
    public static final class DownloadToggle implements CompoundButton.OnCheckedChangeListener {
        private final DownloadManager manager;
        private final Video video;

        public DownloadToggle(DownloadManager manager, Video video) {
            this.manager = manager;
            this.video = video;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            String url = video.getPlaybackUrl();
            if (checked) {
                manager.enqueue(new DownloadManager.Request(Uri.parse(url)).setTitle(video.getName())
                        .setDestinationInExternalFilesDir(button.getContext(), Environment.DIRECTORY_MOVIES,
                                Uri.parse(url).getLastPathSegment()));
            } else {
                long id = findDownload(manager, url);
                if (id != -1) {
                    manager.remove(id);
                }
            }
        }
    }
}
