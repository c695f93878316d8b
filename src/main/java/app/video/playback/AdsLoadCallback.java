/*
 * Hands the video back to its playback controller when the ads listener reports them done, so the
 * video's own stream follows the ads.
 */
package app.video.playback;

import android.net.Uri;

import com.prinorix.entity.Video;

import app.core.ads.ImaAdsController;

/** Starts the item once its pre-roll is done. */
public final class AdsLoadCallback implements ImaAdsController.Listener {
    public final VideoPlaybackController controller;
    public final Video video;

    public AdsLoadCallback(VideoPlaybackController controller, Video video) {
        this.controller = controller;
        this.video = video;
    }

    @Override
    public void onAdsDone() {
        // The URL is parsed at call time from the video's current playback URL, and the same video
        // goes along to playUri.
        controller.playUri(Uri.parse(video.getPlaybackUrl()), video);
    }
}
