package app.video.playback;

import com.prinorix.app.App;
import com.prinorix.app.R;

import app.ui.util.UiUtils;

/** What the player runs on the main thread. */
public final class MainThreadActions {
    /** Tells a free user that ads play while the audio goes on in the background. */
    public static final Runnable SHOW_AUDIO_ADS_TOAST =
            () -> UiUtils.showToast(App.instance, R.string.audio_ads_background);
}
