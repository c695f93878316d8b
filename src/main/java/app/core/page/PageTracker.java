package app.core.page;

import com.prinorix.app.App;

import app.core.ui.navigation.NavigationState;

/**
 * The main screen's record of where it is: the section it shows, read by the lists (a linear
 * video plays inline only on the top-level "home" screen).
 */
public class PageTracker {
    public final NavigationState state = App.instance.services.navigation();

    public void onSectionShown(String sectionKey) {
        state.currentScreen = sectionKey;
    }
}
