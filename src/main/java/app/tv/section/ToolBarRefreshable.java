package app.tv.section;

/**
 * <p>
 *     Implemented by fragments whose toolbar can be refreshed.
 * </p>
 */

public interface ToolBarRefreshable {
    /**
     * TvSectionFragment ignores the call while its toolbar is still null.
     */
    void refreshToolBar();
}
