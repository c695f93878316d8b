/*
 * Unwraps the request result: a video goes on to the controller's onNextContentPreloaded, while a
 * DataRequestException is logged and ends the switch.
 */
package app.video.playback;

import com.prinorix.entity.Video;

import com.prinorix.network.exception.DataRequestException;
import app.network.RequestCallback;
import app.network.RequestResult;
import timber.log.Timber;

/** The service's answer to a next, previous or jump report: the item to play instead. */
public final class PlayCallback implements RequestCallback<Video> {
    public final VideoPlaybackController controller;

    public PlayCallback(VideoPlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(RequestResult<Video> result) {
        Video video;
        try {
            video = result.get();
        } catch (DataRequestException e) {
            Timber.e(e);
            // The switch ends with no new item, so the flag is cleared here and
            // onNextContentPreloaded is not called.
            controller.isSwitchingContent = false;
            return;
        }
        // Only reached when the result held a video.
        controller.onNextContentPreloaded(video);
    }
}
