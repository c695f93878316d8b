package app.core.event;

/** The tracked row indices changed (read from RowIndexTracker). */
public class RowsIndicesEvent {
}
