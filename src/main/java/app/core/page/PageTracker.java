package app.core.page;

import com.prinorix.app.App;

import app.core.data.message.MessageManager;
import app.core.ui.navigation.NavigationState;

/**
 * The main screen's record of where it is: the section it shows, read by the lists (a linear
 * video plays inline only on the top-level "home" screen). A section that shows gets its message.
 */
public class PageTracker {
    public final NavigationState state = App.instance.services.navigation();

    public void onSectionShown(String sectionKey) {
        state.currentScreen = sectionKey;
        MessageManager.getInstance().show(sectionKey);
    }
}
