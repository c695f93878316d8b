package app.style;

import app.core.data.model.RowSource;

/** A row's source with the tag that scroll requests name the row by. */
public class RowDataSource extends RowSource {
    private static final long serialVersionUID = 1L;

    private String tag;

    public String getTag() {
        return tag;
    }
}
