package app.ui.util.decoration;

import app.core.ui.util.decoration.ListSpacingDecoration;

/** The list spacing under the name the feed uses. */
public class ListItemDecoration extends ListSpacingDecoration {
    public ListItemDecoration(int spacing) {
        super(spacing);
    }
}
