package app.core.state;

import androidx.lifecycle.MutableLiveData;

import app.core.data.SettingsStore;
import app.core.data.model.AppConfig;

/** The app state as the screens follow it: set when the start has loaded the config. */
public final class AppStateData extends MutableLiveData<AppState> {
    public static final AppStateData INSTANCE = new AppStateData();

    private AppStateData() {
    }

    /** Shrunk name of setValue. */
    public void o(AppState state) {
        setValue(state);
    }

    public boolean isLinearSupported() {
        return getValue() != null && getValue().isLinearEnabled();
    }

    /** Whether the section shows the video header above its content. */
    public boolean hasVideoHeader(String sectionKey) {
        return getValue() != null && (Boolean) SettingsStore.getConfig().f(c -> c.hasVideoHeader(sectionKey)).j(Boolean.FALSE);
    }
}
