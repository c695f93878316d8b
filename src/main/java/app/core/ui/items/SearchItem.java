package app.core.ui.items;

/** The search tab's navigation item: it keeps the last query while the tab is away. */
public class SearchItem extends RawItem {
    public String query;
}
