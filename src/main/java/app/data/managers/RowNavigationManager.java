package app.data.managers;

/**
 * Where the row navigation stands: the page of rows shown, and whether row indices count every
 * row (absolute) or only the visible ones.
 */
public final class RowNavigationManager {
    private static final RowNavigationManager INSTANCE = new RowNavigationManager();

    private int currentPage;
    private boolean rowIndexAbsolute;

    public static RowNavigationManager getInstance() {
        return INSTANCE;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isRowIndexAbsolute() {
        return rowIndexAbsolute;
    }
}
