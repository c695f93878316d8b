/*
 * When the video finishes playing, ends the message through finishMessage, which selects the
 * default option if there is one.
 */
package app.ui.message;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MessageFragment fragment;

    public VideoCompletionListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.fragment.finishMessage();
    }

}
