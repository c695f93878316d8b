package app.core.network.info;

import app.core.api.network.NetworkType;

/** The device's current connection type. */
public class NetworkInfo {
    public NetworkType connectionType = NetworkType.UNDEFINED;
}
