/*
 * Ends the message through finishMessage when video playback fails.
 */
package app.ui.message;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final MessageFragment fragment;

    public VideoErrorListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.fragment.finishMessage();
        // Returning true marks the error as handled, so the media player does not also call the
        // completion listener.
        return true;
    }

}
