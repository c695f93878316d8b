package app.ui.episode.header;

import com.prinorix.entity.CODESContentObject;

/** A screen that shows one object's groups (a show's seasons, a playlist...) and hands it to them. */
public interface ParentObjectProvider {
    CODESContentObject getParentObject();
}
