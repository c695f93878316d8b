package app.video;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;

import l.a.s_2;

/** The item that plays now; screens watch it to mark the playing item. */
public class PlaybackState {
    private final MutableLiveData<CODESContentObject> currentItem = new MutableLiveData<>();

    public void setVideo(Video video) {
        currentItem.setValue(video);
    }

    /** Where the item playing is, in ms. */
    public long position;

    public void setPosition(long position) {
        this.position = position;
    }

    public LiveData<CODESContentObject> getCurrentItemLiveData() {
        return currentItem;
    }

    public s_2<CODESContentObject> getCurrentItem() {
        return s_2.h(currentItem.getValue());
    }

    public s_2<CODESContentObject> getActiveContent() {
        return getCurrentItem();
    }
}
