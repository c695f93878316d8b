package app.core.ui.items;

/** An item of the app's navigation (the tab or screen shown now). */
public class RawItem {
}
