package app.core.events.rows;

/** The rows finished loading. */
public class RowsLoadedEvent {
}
