package app.core.data.tracking;

/** The row index tracked on the home screen, the number of rows and their source key; none yet. */
public final class RowIndexTracker {
    private static final RowIndexTracker INSTANCE = new RowIndexTracker();
    private int rowIndex = -1;
    private int rowsTotal = -1;
    private String rowsKey = "";

    public static RowIndexTracker getInstance() {
        return INSTANCE;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getRowsTotal() {
        return rowsTotal;
    }

    public String getRowsKey() {
        return rowsKey;
    }

    /** Tracks a row and the item to select in it: rows made later read it, rows shown read it on RowsIndicesEvent. */
    public void set(int rowIndex, int rowsTotal, String rowsKey) {
        this.rowIndex = rowIndex;
        this.rowsTotal = rowsTotal;
        this.rowsKey = rowsKey;
    }
}
