package app.tv.section;

import com.prinorix.entity.CODESContentObject;

import g.r.t_2;

/** Redraws the list when another item starts playing, so the playing one is marked. */
public final class PlaybackItemObserver implements t_2<CODESContentObject> {
    public final BasePlayerFragment fragment;

    public PlaybackItemObserver(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(CODESContentObject item) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
