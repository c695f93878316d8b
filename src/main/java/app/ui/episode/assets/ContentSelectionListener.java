/*
 * Callback that receives the content object a user picks.
 */
package app.ui.episode.assets;

import com.prinorix.entity.CODESContentObject;

public interface ContentSelectionListener {
    void onContentSelected(CODESContentObject content);
}
