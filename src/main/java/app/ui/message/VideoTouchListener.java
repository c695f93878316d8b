/*
 * Tap-to-toggle for the message video: each press pauses a playing video or restarts a paused one.
 */
package app.ui.message;

import android.view.MotionEvent;
import android.view.View;

public final class VideoTouchListener implements View.OnTouchListener {
    public final MessageFragment fragment;

    public VideoTouchListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.fragment.videoView.isPlaying()) {
                this.fragment.videoView.pause();
            } else {
                this.fragment.videoView.start();
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still sees
        // it.
        return false;
    }

}
