/*
 * Immutable record of a row index, page id and section name, set once by its constructor.
 */
package app.events;

/** A section scrolled to a row. */
public class RowScrolledEvent {
    public final int rowIndex;
    public final int pageId;
    public final String section;

    public RowScrolledEvent(int rowIndex, int pageId, String section) {
        this.rowIndex = rowIndex;
        this.pageId = pageId;
        this.section = section;
    }
}
