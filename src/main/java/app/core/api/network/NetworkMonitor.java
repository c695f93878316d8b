package app.core.api.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.core.event.ConnectivityEvent;
import app.core.network.info.NetworkInfo;
import org.greenrobot.eventbus.EventBus;

/**
 * Follows the device's connection: {@code state} (the same value as {@code connectionType}) and a
 * ConnectivityEvent on the bus at each change.
 */
public class NetworkMonitor extends NetworkInfo {
    private static NetworkMonitor instance;
    public NetworkType state = NetworkType.UNDEFINED;
    private final ConnectivityManager manager;

    public NetworkMonitor(Context context) {
        instance = this;
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        update();
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                update();
            }

            @Override
            public void onLost(Network network) {
                update();
            }
        });
    }

    /** Reads the connection; tells the bus when it changed. */
    public void update() {
        NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
        NetworkType type = caps == null ? NetworkType.OFFLINE
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetworkType.WIFI
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? NetworkType.CELLULAR
                : NetworkType.ETHERNET;
        if (type != state) {
            state = type;
            connectionType = type;
            EventBus.getDefault().post(new ConnectivityEvent(type));
        }
    }

    /** Whether the device is connected (true before a monitor is made). */
    public static boolean isOnline() {
        return instance == null || instance.state != NetworkType.OFFLINE;
    }
}
