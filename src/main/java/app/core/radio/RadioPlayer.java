package app.core.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.toongoggles.a.R;

import app.core.event.GlobalRadioEvent;
import app.core.util.PreferenceStore;
import org.greenrobot.eventbus.EventBus;

/**
 * The radio station's player. It keeps whether the station plays (no audio is decoded on this
 * host) and broadcasts each change; the main screen's {@link StateReceiver} brings the global radio
 * button up to date. The parents' "disable radio" setting keeps it from starting.
 */
public class RadioPlayer extends RadioManager {
    public static final String ACTION_STATE_CHANGED = "com.prinorix.radio.action_radio_state_changed";

    public final Context context;
    /** Registered by the main screen while its radio button shows. */
    public StateReceiver stateReceiver;
    private boolean playing;
    private boolean suspended;

    public RadioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether the station can be heard: started and not suspended. */
    public boolean isPlaying() {
        return playing && !suspended;
    }

    /** Starts the station, unless the parents turned the radio off (it is off until they turn it on). */
    public void start() {
        if (!"YES".equals(PreferenceStore.getString("disabled_radio", "YES"))) {
            playing = true;
            notifyState();
        }
    }

    public void stop() {
        playing = false;
        notifyState();
    }

    @Override
    public void setSuspended(boolean suspended) {
        if (this.suspended != suspended) {
            this.suspended = suspended;
            notifyState();
        }
    }

    @Override
    public int getIconRes() {
        return isPlaying() ? R.drawable.radio_on : R.drawable.radio_off;
    }

    private void notifyState() {
        context.sendBroadcast(new Intent(ACTION_STATE_CHANGED).setPackage(context.getPackageName()));
    }

    /**
     * The radio's broadcasts on the main screen: a state change shows the new state on the button;
     * a logout, a refused permission or an interruption stops the station.
     */
    public class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION_STATE_CHANGED.equals(intent.getAction())) {
                playing = false;
            }
            EventBus.getDefault().post(new GlobalRadioEvent(true));
        }
    }
}
