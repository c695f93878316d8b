package app.style;

import java.io.Serializable;
import java.util.Map;

/**
 * A row (or column) of a section as the service sends it: its title, layout, and the endpoint and
 * parameters that fill it.
 */
public class ListState implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String type;
    private String layout;
    private String endpoint;
    private Map<String, String> parameters;
    private boolean requiresLogin;
    private boolean epg;
    private String gridView;
    // when the row was last shown, in seconds
    private long timestamp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The kind of list ("list", "grid", "list_posts"...). */
    public String getType() {
        return type;
    }

    /** How the row is drawn: "" (nothing), "grid", "table" or a plain row. */
    public String getLayout() {
        return layout != null ? layout : "";
    }

    public String getLayoutType() {
        return getLayout();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public boolean requiresLogin() {
        return requiresLogin;
    }

    public boolean isEPG() {
        return epg;
    }

    public boolean isGrid() {
        return "grid".equals(type);
    }

    public String getGridView() {
        return gridView;
    }

    public void setGridView(String gridView) {
        this.gridView = gridView;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
