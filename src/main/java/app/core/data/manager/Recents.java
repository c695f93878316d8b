package app.core.data.manager;

import com.prinorix.entity.CODESObject;
import com.prinorix.entity.RecentlyViewedItem;

import java.util.ArrayList;
import java.util.List;

/** What the user opened on this device, newest first (also recorded by the service); merged into the recents rows. */
public class Recents {
    private final List<RecentlyViewedItem> local = new ArrayList<>();

    public void addToRecentlyWatched(RecentlyViewedItem item) {
        local.removeIf(old -> old.getPrimaryId().equals(item.getPrimaryId()));
        local.add(0, item);
        com.prinorix.app.App.instance.services.contentManager.addShowToRecentlyWatched(item.getPrimaryId());
    }

    /** Local items first, then the service's items that are not among them. */
    public List<CODESObject> mergeWithLocalRecents(List<CODESObject> remote) {
        List<CODESObject> merged = new ArrayList<>();
        for (RecentlyViewedItem item : local) {
            if (item instanceof CODESObject) {
                merged.add((CODESObject) item);
            }
        }
        for (CODESObject object : remote) {
            if (local.stream().noneMatch(item -> item.getPrimaryId().equals(object.getPrimaryId()))) {
                merged.add(object);
            }
        }
        return merged;
    }
}
