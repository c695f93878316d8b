package app.core.data.model;

import java.io.Serializable;

/** Where a row's items come from ("assets", "search", a programme guide...). */
public class RowSource implements Serializable {
    private String type;
    private boolean segments;

    public String getType() {
        return type;
    }

    /** Whether the items are a channel's programme segments. */
    public boolean hasSegments() {
        return segments;
    }
}
