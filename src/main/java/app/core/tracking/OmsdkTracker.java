package app.core.tracking;

import android.content.Context;

/**
 * The ads' viewability measurement (Open Measurement): the main screen turns it on from the config
 * ({@code enabled}) and activates the SDK once ({@code started}) with this context.
 */
public class OmsdkTracker {
    public Boolean enabled;
    public boolean started;
    public final Context context;

    public OmsdkTracker(Context context) {
        this.context = context;
    }
}
