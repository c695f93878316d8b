package app.tv.section;

/**
 * Host callbacks. SectionFragment2 casts its host to this type before calling them.
 */
public interface RowActions {
    default void onChildPaused() { resetNavigation(); }

    default void onRefresh() { refreshNavigation(); }

    /** Reads the signed-in account again after an upgrade. */
    void refreshAccount();

    default void onChildResumed() { refreshToolBars(); }

    default void onChildStopped() { closeNavigation(); }

    // the host's navigation calls that the row callbacks hand on to
    void refreshNavigation();

    void resetNavigation();

    void refreshToolBars();

    void closeNavigation();
}
