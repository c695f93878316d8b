package app.ui.episodedetail;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import org.greenrobot.eventbus.Subscribe;

import app.core.event.FavoritesRefreshEvent;
import app.core.event.RecentsRefreshEvent;
import app.core.event.RefreshAllEvent;
import app.event.PlaylistUpdatedEvent;
import app.style.ListState;

/** Notes the list changes that come while the row is paused, so it reloads when it resumes. */
public final class RefreshTracker {
    public static final int FAVORITES = 0;
    public static final int RECENTS = 1;
    public static final int PLAYLISTS = 2;
    public final ListState row;
    public final AtomicBoolean changed = new AtomicBoolean();
    public volatile boolean paused;
    private final boolean[] kinds = new boolean[3];

    public RefreshTracker(ListState row) {
        this.row = row;
    }

    /** Whether a change of the kind came while paused and concerns this row; the note is cleared. */
    public boolean isChanged(int kind, Predicate<ListState> concerns) {
        boolean was = kinds[kind];
        kinds[kind] = false;
        return was && row != null && concerns.test(row);
    }

    private void note(int kind) {
        if (paused) {
            kinds[kind] = true;
        }
    }

    @Subscribe
    public void onFavoritesRefresh(FavoritesRefreshEvent event) {
        note(FAVORITES);
    }

    @Subscribe
    public void onRecentsRefresh(RecentsRefreshEvent event) {
        note(RECENTS);
    }

    @Subscribe
    public void onPlaylistUpdated(PlaylistUpdatedEvent event) {
        note(PLAYLISTS);
    }

    @Subscribe
    public void onRefreshAll(RefreshAllEvent event) {
        if (paused) {
            changed.set(true);
        }
    }
}
