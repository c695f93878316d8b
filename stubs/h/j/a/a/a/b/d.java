package h.j.a.a.a.b;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import h.j.a.a.a.e.h_2;

/**
 * Stand-in for the Open Measurement SDK's device-volume observer under the shrunk name the files
 * use. It keeps the last volume read; nothing is reported anywhere.
 */
public final class d extends ContentObserver {
    private final Context context;
    private final a volumeReader;
    private float volume;

    public d(Handler handler, Context context, a volumeReader, h_2 registry) {
        super(handler);
        this.context = context;
        this.volumeReader = volumeReader;
        this.volume = volumeReader.a(context);
    }

    @Override
    public void onChange(boolean selfChange) {
        volume = volumeReader.a(context);
    }

    public float getVolume() {
        return volume;
    }
}
