package app.core.api.network;

/** The kind of connection the device has; UNDEFINED before it is known. */
public enum NetworkType {
    UNDEFINED, OFFLINE, WIFI, CELLULAR, ETHERNET
}
