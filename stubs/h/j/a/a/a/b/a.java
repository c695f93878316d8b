package h.j.a.a.a.b;

import android.content.Context;
import android.media.AudioManager;

/**
 * Stand-in for the Open Measurement SDK's device-volume reader under the shrunk name the files
 * use: reads the music stream's volume as a fraction.
 */
public final class a {
    public a() {
    }

    public float a(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return 0f;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }
}
