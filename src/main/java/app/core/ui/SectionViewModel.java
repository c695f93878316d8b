package app.core.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.data.SettingsStore;
import app.core.data.model.AppConfig;
import app.style.HeadersProvider;
import l.a.s_2;

/** The section the main screen shows, shared by its section screens (one per activity). */
public class SectionViewModel extends ViewModel {
    public final MutableLiveData<HeadersProvider> selectedSection = new MutableLiveData<>();
    /** The same value under the names the section screens read it by. */
    public final MutableLiveData<HeadersProvider> currentSection = selectedSection;
    public final MutableLiveData<HeadersProvider> headers = selectedSection;
    public final s_2<AppConfig> config = SettingsStore.getConfig();
}
