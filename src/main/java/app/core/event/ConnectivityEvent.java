package app.core.event;

import app.core.api.network.NetworkType;

/** The network state changed; state and networkState are the same value. */
public class ConnectivityEvent {
    public final NetworkType state;
    public final NetworkType networkState;

    public ConnectivityEvent(NetworkType state) {
        this.state = state;
        this.networkState = state;
    }
}
