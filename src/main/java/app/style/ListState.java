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
    // whether the list posts its parent object (ParentObjectEvent) when it loads
    private boolean postParent;
    // when the row was last shown, in seconds
    private long timestamp;
    private String htmlTitle;
    private Float aspectRatio;
    private boolean expandable;
    private String action;
    private boolean gridded;
    private app.core.data.model.RowSource source;
    private app.core.data.model.RowImage rowImage;
    private com.prinorix.entity.CODESContentObject featuredObject;
    private String channelNumber;
    private long currentTime;
    private String rowId;
    private boolean reversed;
    private Integer spacing;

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

    public boolean isRecentlyViewed() {
        return "recently_viewed".equals(type);
    }

    /** A list of one parent's items: its parameters name the parent's id. */
    public boolean isFilteredById() {
        return parameters != null && parameters.containsKey("id");
    }

    public boolean shouldPostParent() {
        return postParent;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    /** The items' width to height, or null for the format's own. */
    public Float getAspectRatio() {
        return aspectRatio;
    }

    public boolean isExpandable() {
        return expandable;
    }

    /** The link the row's title opens, or null. */
    public String getAction() {
        return action;
    }

    /** A programme-guide grid of a channel's segments. */
    public boolean isGridded() {
        return gridded;
    }

    public boolean isFavorites() {
        return "favorites".equals(type);
    }

    public boolean isRecents() {
        return isRecentlyViewed();
    }

    public boolean isPlaylist() {
        return "playlist".equals(type);
    }

    /** Adds the values to the row's parameters (a value given again replaces the old one). */
    public void setParameters(Map<String, String> values) {
        if (parameters == null) {
            parameters = new java.util.LinkedHashMap<>();
        }
        parameters.putAll(values);
    }

    public l.a.s_2<app.core.data.model.RowSource> getSource() {
        return l.a.s_2.h(source);
    }

    public l.a.s_2<app.core.data.model.RowImage> getRowImage() {
        return l.a.s_2.h(rowImage);
    }

    /** The object the row features (its image's inline text sizes the row image). */
    public com.prinorix.entity.CODESContentObject getFeaturedObject() {
        return featuredObject;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    /** The service's time of the row's programme guide, in milliseconds. */
    public long getCurrentTime() {
        return currentTime;
    }

    public String getRowId() {
        return rowId;
    }

    /** A vertical list that starts from its end (comments...). */
    public boolean isReversed() {
        return reversed;
    }

    /** The space between the row's items, when the row sets one. */
    public l.a.s_2<Integer> getSpacing() {
        return l.a.s_2.h(spacing);
    }
}
