package app.core.network;

import app.core.api.network.NetworkMonitor;

/** Whether the device is connected, as its NetworkMonitor sees it. */
public final class NetworkState {
    private NetworkState() {
    }

    public static boolean isConnected() {
        return NetworkMonitor.isOnline();
    }
}
