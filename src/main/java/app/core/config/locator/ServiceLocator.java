package app.core.config.locator;

import android.content.Context;

import app.core.network.ApiClient;

/** The services the app shares, made once when it starts. */
public class ServiceLocator {
    private final DeviceInfo deviceInfo;
    /** The content service's client, under the three names the screens read (one object). */
    public final ApiClient api;
    public final ApiClient network;
    public final ApiClient apiClient;

    public ServiceLocator(Context context) {
        deviceInfo = new DeviceInfo(context);
        // The service's base address is the setting content.base_url, on this machine by default.
        api = ApiClient.create(System.getProperty("content.base_url", "http://localhost:8080/"));
        network = api;
        apiClient = api;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
