package app.core.config;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.util.PreferenceStore;

/**
 * The region the config names for this app. The main screen sets it and adds this observer to
 * its lifecycle: the region is stored while the screen lives and dropped when it is destroyed.
 */
public class RegionObserver implements DefaultLifecycleObserver {
    public static final String KEY_REGION = "region";

    public String region;

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        PreferenceStore.putString(KEY_REGION, region);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        PreferenceStore.putString(KEY_REGION, null);
    }
}
