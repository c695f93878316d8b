/*
 * Image-load listener for a message picture: a failed load ends the message through finishMessage,
 * and a successful one starts the countdown.
 */
package app.ui.message;

import android.graphics.Bitmap;

import app.image.ImageLoadListener;

public class ImageCallback implements ImageLoadListener {
    public final MessageFragment fragment;

    public ImageCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        this.fragment.finishMessage();
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // A duration of zero queues no tick; a duration of 5 writes 5 and queues the first tick
        // one second later.
        if (this.fragment.remainingSeconds > 0) {
            MessageFragment.updateCountdown(this.fragment, this.fragment.remainingSeconds, this.fragment.countdownTask);
            this.fragment.setCountdownVisible(true);
        }
    }

}
