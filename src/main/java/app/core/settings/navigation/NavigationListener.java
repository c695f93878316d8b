package app.core.settings.navigation;

/** Told by LinkOpener each time a link opens (the player's G()). */
public interface NavigationListener {
    void G();
}
