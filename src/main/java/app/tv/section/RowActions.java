package app.tv.section;

/**
 * Host callbacks. SectionFragment2 casts its host to this type before calling them.
 */
public interface RowActions {
    void onPause2();

    void onRefresh();

    void onStart2();

    void onStop2();
}
