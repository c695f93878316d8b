/*
 * Lets a screen in the same process get this service object itself: bind starts the service when
 * needed and connects to it, and onBind returns a LocalBinder whose getService gives that
 * instance.
 */
package com.prinorix.playback.helpers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

/** The playback service that keeps audio going in the background; screens bind to it. */
public class PlaybackServiceImpl extends Service implements app.video.playback.PlaybackServiceHost.PlaybackService {

    public class LocalBinder extends Binder {
        public PlaybackServiceImpl getService() {
            return PlaybackServiceImpl.this;
        }
    }

    public static void bind(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, PlaybackServiceImpl.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made on each bind, but each one returns this same service.
        return new LocalBinder();
    }
}
