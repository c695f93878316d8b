package app.core.config;

import java.util.ArrayList;
import java.util.List;

/** What lives as long as the app: the players made, and the toast waiting for the next audio ad. */
public class AppLifecycle {
    public final List<Object> registered = new ArrayList<>();
    /** Set when the audio-ads toast should show on the next resume of an audio item with ads. */
    public boolean audioAdsToastPending = true;

    public void register(Object component) {
        registered.add(component);
    }
}
