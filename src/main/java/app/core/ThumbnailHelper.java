package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prinorix.entity.Video;

/** The play mark on a video's thumbnail. */
public final class ThumbnailHelper {

    private ThumbnailHelper() {
    }

    /**
     * Shows the mark on a video that has something to play, unless the list draws a focus border
     * in its place (TV) or the caller hides it.
     */
    public static void bindPlayState(Video video, ImageView play, boolean useFocusBorder, boolean hidden) {
        boolean show = !useFocusBorder && !hidden && !TextUtils.isEmpty(video.getPlaybackUrl());
        play.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
