package app.core.ui.content.list;

import com.prinorix.entity.CODESObject;
import com.prinorix.network.content.DataContent;

import java.util.List;

import app.group.ui.BaseGroupFragment;
import app.style.ListState;

/** The items a list shows of a loaded page (see BaseGroupFragment.filterObjects, which does the work). */
public final class ContentFilter {

    public static List<CODESObject> filterObjects(DataContent<CODESObject> content, ListState row) {
        return BaseGroupFragment.filterObjects(content, row);
    }
}
