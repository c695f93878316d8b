package app.tv.section;

/**
 * Host callbacks. SectionFragment2 casts its host to this type before calling them.
 */
public interface RowActions {
    default void onPause2() { resetNavigation(); }

    default void onRefresh() { refreshNavigation(); }

    /** Reads the signed-in account again after an upgrade. */
    void refreshAccount();

    default void onStart2() { refreshToolBars(); }

    default void onStop2() { closeNavigation(); }

    // the host's navigation calls that the row callbacks hand on to
    void refreshNavigation();

    void resetNavigation();

    void refreshToolBars();

    void closeNavigation();
}
