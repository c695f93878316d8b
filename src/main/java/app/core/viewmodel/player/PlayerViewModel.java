package app.core.viewmodel.player;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prinorix.entity.Video;

import app.style.HeadersProvider;

/** The video header over the sections (one per activity): whether it shows, its video and height. */
public class PlayerViewModel extends ViewModel {
    public final MutableLiveData<Boolean> headerVisibility = new MutableLiveData<>();
    public final MutableLiveData<HeadersProvider> sectionChanges = new MutableLiveData<>();
    public final MutableLiveData<Video> currentVideo = new MutableLiveData<>();
    /** The header's height in pixels; the section screens leave that much room above their rows. */
    public final MutableLiveData<Integer> videoHeaderHeight = new MutableLiveData<>();
    public boolean sectionSwitched;

    public void showHeader() {
        headerVisibility.setValue(true);
    }

    public void hideHeader() {
        headerVisibility.setValue(false);
    }

    public void setSection(HeadersProvider section) {
        sectionChanges.setValue(section);
    }

    public void setSectionSwitched(boolean switched) {
        sectionSwitched = switched;
    }

    public void clear() {
        currentVideo.setValue(null);
        sectionChanges.setValue(null);
    }
}
