/*
 * A mutable set of flags and values that tells a content adapter how to show its items: layout,
 * paging, which feed parts appear and which actions are offered. Callers build it with the
 * no-argument constructor or the grouping constructor, then set fields directly or through the
 * setters, each of which only stores its argument.
 */
package app.ui.adapter;

import app.style.ListState;

/** How a content list's adapter shows its items. */
public class FragmentOptions {

    /**
     * All boolean flags start false, except enableComments below.
     */
    public boolean searchMode, simplePager, horizontal, infinite, autoPlay, clickable;
    public boolean showDescription, showProgress, showHeader, showFooter;
    public String title, subtitle;
    public boolean linearChannelEnabled, detailEnabled, assetsRow, canLoadMore, shop, searchRow;
    public boolean showTime, assetOptions, videoSegments, fixedLayout;
    /**
     * Boxed, so null means no ratio was given.
     */
    public Float aspectRatio;
    /**
     * The row this list belongs to; the grouping constructor fills it from its filter argument.
     */
    public ListState row;

    // the feed's parts a list shows (a post's preview switches them off)
    public boolean enableComments = true, enableLikes, enabledTitle, enableAttachments, enableLinkPreview;
    public boolean enableLinkPlayer, preCachePages, cacheFeatured, enableReportAction, enableSharing;
    /**
     * Kept as plain Objects and only stored; this class never reads them.
     */
    public Object permissions, followStateChangeListener;

    public FragmentOptions() {
    }

    /**
     * The argument is ignored, and the options start with the same defaults as the no-argument
     * constructor.
     */
    public FragmentOptions(final Object unused) {
    }

    /** The group lists' options: details, filter row, header and paging. */
    public FragmentOptions(final boolean showDetails, final boolean b1, final Object o2,
                           final ListState filter, final boolean hasHeader, final boolean b5,
                           final boolean singleColumn, final boolean paged,
                           final boolean suggestions, final boolean b9, final boolean b10,
                           final boolean b11) {
        // Of the twelve arguments, only these four are stored. For example, paged=true sets
        // canLoadMore, while every other flag keeps its default.
        showDescription = showDetails;
        row = filter;
        showHeader = hasHeader;
        canLoadMore = paged;
    }

    public void setEnableComments(boolean enable) {
        enableComments = enable;
    }

    public void setEnableLikes(boolean enable) {
        enableLikes = enable;
    }

    public void setHasPermissions(Object permissions) {
        this.permissions = permissions;
    }

    public void setFollowStateChangeListener(Object listener) {
        followStateChangeListener = listener;
    }

    public void setEnabledTitle(boolean enable) {
        enabledTitle = enable;
    }

    public void setEnableAttachments(boolean enable) {
        enableAttachments = enable;
    }

    public void setEnableLinkPreview(boolean enable) {
        enableLinkPreview = enable;
    }

    public void setEnableLinkPlayer(boolean enable) {
        enableLinkPlayer = enable;
    }

    public void setPreCachePages(boolean enable) {
        preCachePages = enable;
    }

    public void setCacheFeatured(boolean enable) {
        cacheFeatured = enable;
    }

    public void setEnableReportAction(boolean enable) {
        enableReportAction = enable;
    }

    public void setEnableSharing(boolean enable) {
        enableSharing = enable;
    }
}
