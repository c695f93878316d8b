package app.tv.section;

import com.prinorix.entity.CODESContentObject;
import androidx.lifecycle.Observer;


/** Redraws the list when another item starts playing, so the playing one is marked. */
public final class PlaybackItemObserver implements Observer<CODESContentObject> {
    public final BasePlayerFragment fragment;

    public PlaybackItemObserver(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(CODESContentObject item) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
