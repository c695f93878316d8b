package app.event;

/** Scrolls a row to an item; index and rowIndex are the same row index. */
public class ScrollToRowItemEvent {
    public final int rowIndex;
    public final int index;
    public final String rowTag;
    public final int position;

    public ScrollToRowItemEvent(int rowIndex, String rowTag, int position) {
        this.rowIndex = rowIndex;
        this.index = rowIndex;
        this.rowTag = rowTag;
        this.position = position;
    }
}
