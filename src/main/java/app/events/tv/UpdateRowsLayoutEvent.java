package app.events.tv;

/** Asks the rows to lay out again. */
public class UpdateRowsLayoutEvent {
}
