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
    private RowDataSource source;
    private app.core.data.model.RowImage rowImage;
    private com.prinorix.entity.CODESContentObject featuredObject;
    private String channelNumber;
    private long currentTime;
    private String rowId;
    private boolean reversed;
    private Integer spacing;
    // the row's parent's game state (its level badge), or null
    @com.google.gson.annotations.SerializedName("parent_content")
    private com.prinorix.entity.row.Gamification parentContent;
    // the format of the row's thumbnails, by name ("widescreen", "square", "poster" or "WxH")
    private String thumbnailFormat;
    // the start of the row's guide, in epoch seconds (0: now)
    private long startTime;
    private String icon;
    // a column that always loads fresh, never from the cache
    private boolean realtime;
    private Boolean refreshEnabled;
    // the section settings the column was last given (see update)
    private app.core.data.config.ListStateUpdate settings;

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
        // a row sent without a layout is a plain row ("" draws nothing)
        return layout != null ? layout : "row";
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
        return type != null && type.startsWith("grid");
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

    /** The column's tab icon, or null. */
    public String getIcon() {
        return icon;
    }

    public boolean isRealtime() {
        return realtime;
    }

    /** Pull-to-refresh is on unless the column turns it off. */
    public boolean isRefreshEnabled() {
        return refreshEnabled == null || refreshEnabled;
    }

    /** A column of a post's comments ("comments"). */
    public boolean isCommentColumn() {
        return "comments".equals(type);
    }

    /** A column of posts ("list_posts", "grid_posts"). */
    public boolean isPostColumn() {
        return type != null && type.endsWith("_posts");
    }

    /** A column of a poll's choices ("poll_choices"). */
    public boolean isPollColumn() {
        return type != null && type.startsWith("poll");
    }

    public l.a.s_2<app.core.data.config.ListStateUpdate> getSettings() {
        return l.a.s_2.h(settings);
    }

    /** Gives the column the settings of the section that shows it. */
    public void update(app.core.data.config.ListStateUpdate settings) {
        this.settings = settings;
    }

    public app.core.data.format.ThumbnailFormat getThumbnailFormat() {
        return app.core.data.format.ThumbnailFormat.fromName(thumbnailFormat);
    }

    public long getStartTime() {
        return startTime;
    }

    // the page kinds the item holders size and style by, named by the row's layout
    public boolean isFeatured() {
        return "featured".equals(getLayout());
    }

    public boolean isSpotlight() {
        return "spotlight".equals(getLayout());
    }

    public boolean isWidescreen() {
        return "widescreen".equals(getLayout());
    }

    public boolean isSchedule() {
        return "schedule".equals(getLayout());
    }

    public boolean isGuide() {
        return isEPG();
    }

    /** Readies the row to be shown: a row the service sent without parameters gets an empty set. */
    public void prepare() {
        if (parameters == null) {
            parameters = new java.util.LinkedHashMap<>();
        }
    }

    /** Adds the section's settings to the parameters the row is loaded with. */
    public void setConfig(RowConfig config) {
        setParameters(config.toParameters());
    }

    public void setParameters(RowConfig config) {
        setConfig(config);
    }

    public boolean isSquare() {
        return "square".equals(getThumbnailFormat().getFormatName());
    }

    /** A grid row's columns come from its thumbnail format. */
    public app.core.data.format.ThumbnailFormat getGridConfig() {
        return getThumbnailFormat();
    }

    public com.prinorix.entity.row.Gamification getParentContent() {
        return parentContent;
    }
}
