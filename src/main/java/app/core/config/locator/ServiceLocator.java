package app.core.config.locator;

import android.content.Context;

/** The services the app shares, made once when it starts. */
public class ServiceLocator {
    private final DeviceInfo deviceInfo;

    public ServiceLocator(Context context) {
        deviceInfo = new DeviceInfo(context);
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
