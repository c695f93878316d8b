package app.ui.adapter;

import app.style.ListState;

/** How a content list's adapter shows its items. */
public class FragmentOptions {

    public boolean searchMode, simplePager, horizontal, infinite, autoPlay, clickable;
    public boolean showDescription, showProgress, showHeader, showFooter;
    public String title, subtitle;
    public boolean linearChannelEnabled, detailEnabled, assetsRow, canLoadMore, shop, searchRow;
    public boolean showTime, assetOptions, videoSegments, fixedLayout;
    public Float aspectRatio;
    public ListState row;

    public FragmentOptions(final Object unused) {
    }

    /** The group lists' options: details, filter row, header and paging. */
    public FragmentOptions(final boolean showDetails, final boolean b1, final Object o2,
                           final ListState filter, final boolean hasHeader, final boolean b5,
                           final boolean singleColumn, final boolean paged,
                           final boolean suggestions, final boolean b9, final boolean b10,
                           final boolean b11) {
        showDescription = showDetails;
        row = filter;
        showHeader = hasHeader;
        canLoadMore = paged;
    }
}
