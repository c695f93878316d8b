package app.core.ui.navigation;

/** Where the main screen is: the key of the section it shows ("home"...), null before the first. */
public class NavigationState {
    public String currentScreen;
}
