/*
 * Once the video is ready, schedules the per-second remaining-time updates to start a second
 * later, shows the countdown if the message allows it, and hides the loading view.
 */
package app.ui.message;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MessageFragment fragment;

    public VideoPreparedListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.fragment.handler.postDelayed(this.fragment.videoProgressTask, MessageFragment.ONE_SECOND_MS);
        this.fragment.setCountdownVisible(true);

        this.fragment.loadingView.setVisibility(View.GONE);
    }

}
