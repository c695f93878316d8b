package app.cast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.entity.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Casting to a TV: looks for devices, connects to the one picked, pairs it and tells the listeners
 * each step. This host has no casting library, so the search finds no devices; an attempt then
 * ends when its dialog closes.
 */
public class CastManager {

    /** Told of each step of a connection (the section screens' cast buttons). */
    public interface Listener {
        void onCastOpening();

        void showPairingCodeDialog();

        void showPairingDialog();

        void onConnectionEnded();

        void onConnectionFailed();

        void onRegisterSuccess();
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    // the devices the search found (names)
    public final List<String> devices = new ArrayList<>();
    public boolean connecting;
    // the device connected to, or null
    public String device;
    // the video playing on the device, or null
    public Video video;

    /** Starts looking for devices (none on this host). */
    public void prepare() {
        devices.clear();
    }

    /** Starts a connection: the listeners show that one is opening. */
    public void connect() {
        connecting = true;
        for (Listener listener : listeners) {
            listener.onCastOpening();
        }
    }

    public boolean isConnected() {
        return device != null;
    }

    public boolean isCasting() {
        return isConnected() && video != null;
    }

    /** Gives up the connection being made. */
    public void cancel() {
        connecting = false;
    }

    /** Leaves the connected device. */
    public void unregister() {
        device = null;
        video = null;
        connecting = false;
    }

    /** The pairing code the device showed; a device waiting for one takes it, else the pairing fails. */
    public void submit(String code) {
        if (connecting && device != null && !code.isEmpty()) {
            connecting = false;
            for (Listener listener : listeners) {
                listener.onRegisterSuccess();
            }
            return;
        }
        fail();
    }

    /** The device list closed: an attempt that reached no device ends there. */
    public void onDialogDismissed() {
        if (connecting && device == null) {
            connecting = false;
            for (Listener listener : listeners) {
                listener.onConnectionEnded();
            }
        }
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The list of devices found, under the message; null without an activity. */
    public Dialog createConnectDialog(Activity activity, int messageRes) {
        if (activity == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(messageRes);
        if (devices.isEmpty()) {
            builder.setMessage(com.toongoggles.app.R.string.cast_no_devices);
        } else {
            builder.setItems(devices.toArray(new String[0]), null);
        }
        return builder.setNegativeButton(android.R.string.cancel, null).create();
    }

    /** The remote control screen of the video sent to the device. */
    public Fragment createCastFragment(Video video, boolean autoPlay) {
        this.video = video;
        CastFragment fragment = new CastFragment();
        Bundle args = new Bundle();
        args.putSerializable("param_video", video);
        args.putBoolean("param_autoplay", autoPlay);
        args.putString("param_device", device);
        fragment.H1(args);
        return fragment;
    }

    /** Ends any connection and forgets the listeners; the app is closing. */
    public void release() {
        unregister();
        listeners.clear();
    }

    private void fail() {
        connecting = false;
        for (Listener listener : listeners) {
            listener.onConnectionFailed();
        }
    }

    /** Shows what plays on which device. */
    public static class CastFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Video video = (Video) u_3.getSerializable("param_video");
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(inflater.getContext().getString(com.toongoggles.app.R.string.cast_playing_on,
                    video != null ? video.getName() : "", u_3.getString("param_device")));
            return text;
        }
    }
}
