package app.core.event;

/** The tracked row is loaded: its index and its source type. */
public class RowIndexEvent {
    public final int rowIndex;
    public final String type;

    public RowIndexEvent(int rowIndex, String type) {
        this.rowIndex = rowIndex;
        this.type = type;
    }
}
