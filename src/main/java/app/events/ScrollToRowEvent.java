package app.events;

/** Asks a section to scroll to a row. */
public class ScrollToRowEvent {
    public final int rowIndex;
    public final String section;

    public ScrollToRowEvent(int rowIndex, String section) {
        this.rowIndex = rowIndex;
        this.section = section;
    }
}
