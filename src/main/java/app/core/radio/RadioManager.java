package app.core.radio;

/**
 * The app's background radio, when it has one: the main screen shows its button while it is set up
 * and suspends it while a video plays.
 */
public abstract class RadioManager {
    private static RadioManager instance;

    protected RadioManager() {
        instance = this;
    }

    /** The radio set up last, or null when the app has none. */
    public static RadioManager getInstance() {
        return instance;
    }

    /** Holds the radio quiet (true) while something else plays, and lets it go on again (false). */
    public abstract void setSuspended(boolean suspended);

    /** The global radio button's picture for the radio's state. */
    public abstract int getIconRes();
}
