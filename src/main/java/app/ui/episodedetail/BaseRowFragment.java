/*
 * Shows one content row of a section screen and keeps it in sync with data and with sibling rows.
 * onCreate reads style and user-profile flags and the row passed in the arguments. onViewCreated
 * then binds either a plain title and image header or, for fixed-layout guide rows, an image,
 * divider and channel-number header. loadPage routes each page to the content manager or content
 * loader, and onDataLoaded filters the result into the adapter, shows or hides the row and tells
 * the parent section. EventBus handlers reload favorites, recents and playlist rows, and
 * fixed-layout rows broadcast their horizontal scroll so that other rows can follow it.
 */
package app.ui.episodedetail;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.core.data.model.AppConfig;
import app.tv.core.di.AppContext;
import app.core.data.SettingsStore;
import app.core.data.format.ThumbnailFormat;
import app.style.ListState;
import app.core.data.model.RowImage;
import app.core.data.model.RowSource;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.core.data.tracking.RowIndexTracker;
import app.core.event.FavoritesRefreshEvent;
import app.core.event.GriddedEpgScrollEvent;
import app.event.PlaylistUpdatedEvent;
import app.core.event.RecentsRefreshEvent;
import app.core.event.RowIndexEvent;
import app.core.event.RowsIndicesEvent;
import app.core.network.ContentLoader;
import app.core.network.ResponseWrapper;
import app.core.session.UserSession;
import app.theme.ColorScheme;
import app.util.Dimensions;
import app.view.ViewStyler;
import app.ui.adapter.FragmentOptions;
import app.ui.adapter.InlineEvents;
import app.core.ui.content.list.ContentFilter;
import app.tv.section.BasePlayerFragment;
import app.tv.section.TvSectionFragment;
import app.ui.sections.SectionFragment;
import app.ui.util.UiUtils;
import app.core.ui.util.decoration.EpgItemDecoration;
import app.core.ui.util.decoration.RowSpacingItemDecoration;
import app.ui.util.decoration.SpacingItemDecoration;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.News;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;
import com.prinorix.network.content.DataContent;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.prinorix.ui.view.custom.UnFocusedScrollView;
import com.toongoggles.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import l.a.s_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

/**
 * Subclasses supply the adapter, the load-more check and the has-more indicator. onCreate must run
 * before the view callbacks, because it fills the row and all style flags that onViewCreated,
 * bindRowTitle and initPager read.
 */
public abstract class BaseRowFragment extends BasePlayerFragment {

    /**
     * Row fragment title is enabled.
     */
    public boolean isTitleEnabled = true;

    /**
     * Indicates if row is product
     */
    public boolean isAssetOptions = false;

    /**
     * Row from model to display.
     */
    public ListState row;
    /**
     * The index of row on the home screen;
     */
    public Integer rowIndex = 0;
    /**
     * Header view.
     */
    public View rowHeader;
    /**
     * Row image view layout.
     */
    public RoundRectLayout rowImageLayout;
    /**
     * Row header background color and row title color.
     */
    public int headerBackgroundColor, titleColor;
    /**
     * Tracks changes that require the row to be reloaded.
     */
    public RefreshTracker refreshTracker;
    /** The row's padding (the style's edge margin), text colour, colour scheme and view-all icon flag. */
    public int padding = SettingsStore.getStyle().f(StyleConfig::getEdgeMargin).j(0);
    public int rowPadding = padding;
    public int textColor = SettingsStore.getStyle().f(StyleConfig::getTextColor).j(Color.BLACK);
    public ColorScheme colorScheme = App.instance.services.getColorScheme();
    public boolean showDetailsIcon = SettingsStore.getStyle().f(StyleConfig::isContentDetailsAsViewAllEnabled).j(false);

    /**
     * Empty icon view.
     */
    public ImageView emptyIcon;
    /**
     * Empty text view.
     */
    public TextView emptyText;
    private LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * Filled in onCreate from the style's force-uppercase-row-titles flag.
     */
    public boolean isUppercaseRowTitles;
    /**
     * Indicates if list item details icon should be shown.
     */
    public boolean isDetailsIconShown;
    /**
     * Indicates if details icon background should be shown.
     */
    public boolean isDetailsIconBackgroundEnabled;
    /**
     * Indicates if already on read only mode
     */
    public boolean isReadOnly;

    /**
     * Filled in onCreate from the style's general show-details flag. When true, bindRowTitle keeps
     * the title of an expandable row without an aspect ratio, and initPager treats the row as
     * single.
     */
    public boolean isSingleRow;

    /**
     * Filled from StyleConfig::isSearchShowDetails, not from the row.
     */
    public boolean isSearchDetailsShown;

    /**
     * Filled in onCreate from the user profile. When true on a row without a fixed layout,
     * updateEmptyState keeps the row and its header visible even when it is empty, and does not
     * notify the parent section.
     */
    public boolean isHeaderHidden;

    /**
     * Divider between EPG rows.
     */
    public View epgRowDivider;
    /**
     * Divider between the EPG row image and its cells.
     */
    public View epgCellDivider;
    /**
     * Empty text color and EPG channel number background color.
     */
    public int emptyTextColor, epgChannelCountBackground;
    /**
     * Shadow color.
     */
    public int shadowColor;
    /**
     * Shadow opacity.
     */
    public float shadowOpacity;
    /**
     * Shadow radius.
     */
    public int shadowRadius;
    /**
     * The fixed-layout guide views in this group are looked up in onViewCreated only for
     * fixed-layout rows with a row set; for other rows they stay null.
     */
    public RelativeLayout epgChannelCountContainer;
    public ImageView epgRowImage;
    public RoundRectLayout epgRowImageLayout;
    public FrameLayout fragmentListLayout;

    /**
     * Current row index on home screen.
     */
    public int currentRowIndex = -1;
    /**
     * Stays negative until the tracker reports a total; a RowIndexEvent is posted only once this
     * is 0 or more.
     */
    public int currentRowsTotal = -1;
    /**
     * Compared case-insensitively with the type of the row's source before a RowIndexEvent is
     * posted.
     */
    public String currentRowsKey = "";

    /**
     * Sum of horizontal deltas during one user or loading scroll, reset to 0 when the list goes
     * idle. Each onScrolled adds the running sum to the parent's load counter.
     */
    public int scrollOffset = 0;
    /**
     * Horizontal deltas from other rows' scroll events, summed while this row is off screen. For
     * example, events of 40 and -15 leave 25, which is applied with scrollBy once the row scrolls
     * into view.
     */
    public int pendingScrollDelta = 0;
    /**
     * Set by scrollChangedListener from whether the list intersects the scroll container.
     * onGriddedEPGRowScrollEvent reads it to decide between scrolling now and queueing the delta.
     */
    public boolean isRowVisible;

    /**
     * True while pendingScrollDelta holds deltas that have not been applied yet. It is cleared
     * when they are applied or when a later event is handled directly.
     */
    public boolean hasPendingScroll;
    /**
     * The root view's grandparent, but only when it is an UnFocusedScrollView or a
     * NestedScrollView; otherwise it stays null and no visibility tracking happens.
     */
    public ViewGroup scrollContainer;
    /**
     * Added to the scroll container only for fixed-layout rows, and removed from it in onDestroy.
     */
    public final ViewAttachListener attachListener = new ViewAttachListener(this);

    /**
     * Initializes adapter.
     */
    @Override
    public abstract void initAdapter();

    /**
     * Set has more item indicator if exists
     */
    public abstract void setHasMoreRows(boolean isHasMoreRows);

    /**
     * Read once in initPager and passed to the adapter as FragmentOptions.canLoadMore.
     */
    public abstract boolean canLoadMore();

    // /##################
    // /     OVERRIDE
    // /##################

    /**
     * Binds the row title.'
     *
     * @param rootView root view.
     */
    public void bindRowTitle(View rootView) {
        // Callers may pass getView(), which is null once the view is destroyed.
        if (rootView == null) {
            return;
        }
        // Set row title text
        final TextView title = rootView.findViewById(R.id.row_title);
        ViewStyler.setPadding(title, getRowPadding(), padding, padding, padding);
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            // An expandable row without an aspect ratio hides its title unless it is a single row,
            // autoplays or shows asset options. A row with neither an HTML title nor a plain title
            // always hides it.
            boolean match = row.getAspectRatio() == null && row.isExpandable();
            if ((TextUtils.isEmpty(row.getHtmlTitle()) && TextUtils.isEmpty(row.getTitle())) || (match && !isSingleRow && !autoPlay && !isAssetOptions)) {
                title.setVisibility(View.GONE);
            } else {
                // The header background is painted only when the title stays visible.
                if (rowHeader != null) {
                    rowHeader.setBackgroundColor(headerBackgroundColor);
                }

                boolean isSearchRow = isSearchRow(row);
                boolean isShopRow = isAssetsRow(row);

                // An HTML title takes precedence over the plain title; the plain-title styling
                // below applies only when it is empty.
                String htmlSpannable = (String) s_2.h(null).j(row.getHtmlTitle());
                int textColor = this.textColor;
                CharSequence spannableTitle;
                if (!TextUtils.isEmpty(htmlSpannable)) {
                    Timber.d("spannable: %s", htmlSpannable);
                    Typeface typeface = App.instance.context.getColorScheme().getPrimarySpec().typeface;
                    ColorScheme.ColorSpec defaultSpec = App.instance.context.getColorScheme().getDefaultSpec();
                    float size = defaultSpec.size;
                    int rowTitleColor = SettingsStore.getStyle().f(StyleConfig::getHomeRowTitleColor).j(0);
                    // The primary typeface is kept only when the markup carries italic or bold
                    // tags or CSS. For example, "<b>Top</b>" keeps it, while "Top" switches to the
                    // default typeface. Either way, the typeface is applied only in the fallback
                    // below.
                    if (!htmlSpannable.contains("<i>") && !htmlSpannable.contains("<b>") && !htmlSpannable.contains("font-style") && !htmlSpannable.contains("font-weight")) {
                        typeface = defaultSpec.typeface;
                    }

                    // When styleHtml gives a result it is used as is. When it gives null, the view
                    // gets the typeface, the style's home-row title colour and the default size,
                    // and the text comes from Html.fromHtml.
                    spannableTitle = UiUtils.styleHtml(htmlSpannable, 1.0f, size);
                    if (spannableTitle == null) {
                        title.setTypeface(typeface);
                        title.setTextColor(rowTitleColor);
                        title.setTextSize(1.0f * size);
                        spannableTitle = Html.fromHtml(htmlSpannable);
                    }
                } else {

                    // Search and asset rows keep the base text colour and default spec. Other rows
                    // switch the local colour to the style's home-row title colour with the
                    // HOME_ROW spec, which also changes the bold check below.
                    if (isSearchRow || isShopRow) {
                        UiUtils.applyTextStyle(title, colorScheme.getDefaultSpec(), textColor);
                    } else {
                        textColor = titleColor;
                        UiUtils.applyTextStyle(title, colorScheme.getSpec(ColorScheme.ColorMode.HOME_ROW), textColor);
                    }
                    spannableTitle = s_2.h(row.getTitle()).f(new TitleFunction(this)).j("");
                }
                // With the feature flag on, a search row's title text is blanked while the view
                // itself stays visible.
                title.setText(AppConfig.isFeatureEnabled() && isSearchRow ? "" : spannableTitle);

                // Bold is applied when the local colour is still the base colour: HTML titles,
                // search rows and asset rows. Because values are compared, a home-row title colour
                // equal to the base colour is also bolded.
                if (textColor == this.textColor) {
                    SettingsStore.applyBold(title);
                }

                // Rows with an action, and gridded rows, get a view-all affordance: the details
                // icon when the style enables it, else the arrow button. The title gets its own
                // click listener.
                if (row.getAction() != null || row.isGridded()) {
                    ColorScheme.ColorSpec defaultSpec = colorScheme.getDefaultSpec();
                    int size = defaultSpec.size;
                    if (isDetailsIconShown) {
                        // The icon is half the default font size; for example, size 30 gives 15.
                        int iconSize = size / 2;
                        TextView detailsIcon = rootView.findViewById(R.id.detailsIconView);
                        UiUtils.applyIconStyle(detailsIcon, colorScheme.getPrimarySpec(), iconSize);
                        detailsIcon.setPadding(padding, 0, padding, 0);
                        detailsIcon.setOnClickListener(new DetailsIconClickListener(this));

                        // The optional border background uses the base text colour at 25 percent
                        // alpha.
                        if (isDetailsIconBackgroundEnabled) {
                            detailsIcon.setBackground(
                                    UiUtils.createBackground(0, 20.0f,
                                            2, UiUtils.withAlpha(this.textColor, 0.25f)));
                        }
                    } else {
                        View btnArrow = rootView.findViewById(R.id.arrowBtn);
                        // The arrow is a square at 60 percent of the font size, truncated to an
                        // int, and has top padding of one third of it. For example, size 30 gives
                        // an 18 by 18 arrow with padding 10.
                        int arrowSize = (int) (size * 0.6);
                        btnArrow.getLayoutParams().width = arrowSize;
                        btnArrow.getLayoutParams().height = arrowSize;
                        btnArrow.setPadding(0, size / 3, 0, 0);
                        btnArrow.setVisibility(View.VISIBLE);
                        btnArrow.setOnClickListener(new RowContentClickListener(this));
                    }
                    title.setOnClickListener(new RowTitleClickListener(this));
                } else {
                    // Rows without an action that are not gridded route title clicks through
                    // RowClickListener, as the row image does.
                    title.setOnClickListener(new RowClickListener(this));
                }
            }
        }
    }

    public final boolean shouldShowGriddedEpg() {
        // True for every fixed-layout row. It is also true for any getvideosegments row when the
        // style's EPG row divider flag is on; a null row gives false.
        return row != null && (((Boolean) itemsSource.f(StyleConfig::isEpgRowDividerEnabled).j(false) && isVideoSegmentsRow()) || usesFixedLayout());
    }

    /**
     * Sets the list empty icon.
     *
     * @param iconName the empty icon name.
     */
    public final void setEmptyIcon(String iconName) {
        if (emptyIcon != null) {
            // An id of 0 or less hides the icon. The method does nothing before onViewCreated has
            // found the icon view.
            int iconId = UiUtils.getIconResource(getContext(), iconName);
            if (iconId > 0) {
                emptyIcon.setImageResource(iconId);
                emptyIcon.setVisibility(View.VISIBLE);
            } else {
                emptyIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the list empty text.
     *
     * @param text the empty text.
     */
    public final void setEmptyText(String text) {
        if (emptyText != null) {
            // Null or empty text hides the view instead of showing a blank line.
            if (!TextUtils.isEmpty(text)) {
                emptyText.setText(text);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getEdgeItemDecoration() {
        // Fixed-layout rows get no spacing, gridded rows get the EPG decoration, and all others
        // get half the edge margin between items. For example, with a margin of 32 on a screen
        // 1920 wide, the EPG decoration spans 1920 - 64 = 1856.
        boolean isFixedLayout = usesFixedLayout();
        if (isFixedLayout) {
            return new SpacingItemDecoration(0);
        }

        if (row.isGridded()) {
            int width = ViewStyler.getScreenWidth() - (padding * 2);

            return new EpgItemDecoration(row.getThumbnailFormat().getSpanCount(), width);
        }

        if (row.isSquare()) {
            return new RowSpacingItemDecoration(padding / 2);
        }
        return new SpacingItemDecoration(padding / 2);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered once per fragment and unregistered in onDestroy. The subscribers below read
        // row, so row must be set before any such event can arrive.
        EventBus.getDefault().register(this);
        this.headerBackgroundColor = itemsSource.f(StyleConfig::getContentHeaderBackgroundColor).j(0);
        this.titleColor = itemsSource.f(StyleConfig::getHomeRowTitleColor).j(0);

        this.isUppercaseRowTitles = itemsSource.f(StyleConfig::isForceUppercaseRowTitles).j(false);
        this.isDetailsIconShown = itemsSource.f(StyleConfig::isContentDetailsAsViewAllEnabled).j(false);
        this.isDetailsIconBackgroundEnabled = itemsSource.f(StyleConfig::isContentDetailViewAllBorderEnabled).j(false);
        this.isSingleRow = itemsSource.f(StyleConfig::isGeneralShowDetails).j(false);
        this.isSearchDetailsShown = itemsSource.f(StyleConfig::isSearchShowDetails).j(false);
        this.isHeaderHidden = settingsSource.f(UserProfile::isHeaderHidden).j(false);
        this.emptyTextColor = itemsSource.f(StyleConfig::getEmptyControllerIndicatorColor).j(0);
        this.epgChannelCountBackground = itemsSource.f(StyleConfig::getInlineTextBackgroundColor).j(0);


        this.shadowColor = itemsSource.f(StyleConfig::getShadowColor).j(0);
        this.shadowOpacity = itemsSource.f(StyleConfig::getShadowOpacity).j(0f);
        this.shadowRadius = itemsSource.f(StyleConfig::getShadowRadius).j(0);

        this.isReadOnly = settingsSource.f(UserProfile::isReadOnly).j(false);
        // Without arguments, row stays null and loadPage hides the view.
        Bundle arguments = getArguments();
        if (arguments != null) {
            row = ((ListState) arguments.getSerializable("param_row"));
            isTitleEnabled = arguments.getBoolean("param_isEnableTitle");
            isAssetOptions = arguments.getBoolean("param_isAssetOptions");
            rowIndex = arguments.getInt("param_index");
        }
        // The tracker has its own registration for the fragment's whole life, so it can note
        // changes while the fragment is paused; onResume reads it.
        refreshTracker = new RefreshTracker(row);
        EventBus.getDefault().register(refreshTracker);

        // A snapshot taken at creation lets onDataLoaded post the RowIndexEvent even when the
        // RowsIndicesEvent came before this fragment existed.
        this.currentRowIndex = RowIndexTracker.getInstance().getRowIndex();
        this.currentRowsTotal = RowIndexTracker.getInstance().getRowsTotal();
        this.currentRowsKey = RowIndexTracker.getInstance().getRowsKey();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every subclass shares this layout; onViewCreated looks up its ids without checking for a
        // different layout.
        return inflater.inflate(R.layout.fragment_row_list, container, false);
    }

    @Override
    public boolean usesFixedLayout() {
        // Fixed layout means an EPG row served by the getvideosegments endpoint; a null row gives
        // false.
        return isVideoSegmentsRow() && row.isEPG();
    }

    @Override
    public void onDestroy() {
        Timber.d("On Destroy");
        // Undoes, in reverse, the registrations made in onCreate and onViewCreated.
        EventBus.getDefault().unregister(refreshTracker);
        if (recyclerView != null) {
            recyclerView.setOnTouchListener(null);
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (scrollContainer != null) {
            scrollContainer.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            scrollContainer.removeOnAttachStateChangeListener(attachListener);
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onItemScrolled(int dx, int dy) {
        // Page scrolling is forwarded with the vertical delta; nothing happens while the fragment
        // is detached from its activity.
        if (getActivity() != null) {
            UiUtils.scrollRow(getActivity(), dx, dy, new PageScrollCallback(this, dy));
        }
    }

    /**
     * Invoke on item click on list.
     *
     * @param view   clicked view.
     * @param object clicked object.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(final View view, CODESObject object) {

        // Tapping a video, except through the info view, records it in recently watched unless the
        // profile is read-only. The favorites row records the show by the video's id instead.
        // Every click is then passed on to the base class.
        if (object instanceof Video && view.getId() != com.connectsdk.R.id.info) {
            Video video = (Video) object;

            if (row.isFavorites() && !isReadOnly) {
                App.instance.context.contentManager.addShowToRecentlyWatched(video.getId());
            } else if (!isReadOnly) {
                App.instance.context.contentManager.addToRecentlyWatched(video);
            }
        }
        super.onItemClick(view, object);
    }

    /**
     * Invoke on object selected state change.
     * Shows the description of the selected object.
     *
     * @param object clicked object.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onObjectSelected(final CODESObject object) {
        Fragment fragment;
        // Every object that is not a video is cast to CODESContentObject and shown in a generic
        // content description.
        if (ObjectType.VIDEO.isTypeFor(object)) {
            fragment = VideoDescriptionFragment.newInstance((Video) object);
        } else {
            CODESContentObject contentObject = (CODESContentObject) object;
            fragment = new ContentDescriptionFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable("param_object", contentObject);
            fragment.setArguments(bundle);
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The description replaces the row's content inside the layoutRow container and goes on
        // the child back stack; the next onDataLoaded pops one entry.
        transaction.replace(R.id.layoutRow, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void loadPage(int page) {
        // Without a row, the view is hidden and the parent section is not notified.
        if (row == null) {
            if (getView() != null) {
                getView().setVisibility(View.GONE);
            }
            return;
        }
        // Hide the row if it requires login and the session is not valid.
        if (row.requiresLogin() && !UserSession.isLoggedIn()) {
            if (getView() != null) {
                getView().setVisibility(View.GONE);
            }
            updateEmptyState(true);
            return;
        }

        ContentLoader.LoadParams params = new ContentLoader.LoadParams();
        params.setPage(page);

        boolean isPlaylistRow = row.isPlaylist();
        boolean isFavorites = row.isFavorites();

        // Playlist and favorites rows are marked non-remote and go through the content manager;
        // all other rows go through the content loader.
        if (isPlaylistRow || isFavorites) {
            params.setRemote(false);
        }

        // Without an app context or content manager, nothing loads and onDataLoaded is never
        // called.
        AppContext context = App.instance.context;
        if (context == null || context.contentManager == null) {
            return;
        }

        if (isPlaylistRow) {
            context.contentManager.loadPlaylists(row, params, this::onDataLoaded);
            return;
        } else if (isFavorites) {
            context.contentManager.loadFavorites(row, params, this::onDataLoaded);
            return;
        }

        // With a debug level above 1, the getFakeChapters endpoint returns without loading
        // anything. requireNonNull throws here when a row has no endpoint.
        if (AppConfig.debugLevel > 1 && Objects.requireNonNull(row.getEndpoint()).equals("getFakeChapters")) {
            long mockApiCallLatencyMs = TimeUnit.SECONDS.toMillis(1);

            // The test endpoint loads nothing.
            getView().postDelayed(() -> {
            }, mockApiCallLatencyMs);
            return;
        }

        // The loader calls back onDataLoaded with the page's response.
        ContentLoader loader = App.instance.context.contentLoader;
        if (loader != null) {
            loader.load(row, params, this::onDataLoaded);
        }
    }

    @Override
    public void initPager() {

        // The row and style flags are gathered into FragmentOptions, and InlineEvents creates the
        // adapter from them.
        boolean isSearchRow = isSearchRow(row);
        boolean isAssetsRow = isAssetsRow(row);
        // A row counts as single either from the style flag, or with the search details flag set and
        // the row's source is search.
        boolean isSingle = isSingleRow || ((isSearchDetailsShown && isSearchRow));

        boolean isLinearChannelEnabled = false;
        // For single rows that do not autoplay, linear channel mode is on unless the row's
        // parameters, mapped through ParamsMapper and ParentTypeMapper, equal "linear_channel", or
        // the row has a fixed layout.
        if (isSingle && !autoPlay) {
            isLinearChannelEnabled =
                    !(Boolean) s_2.h(row)
                            .f(ListState::getParameters)
                            .a(ParamsMapper.INSTANCE)
                            .f(ParentTypeMapper.INSTANCE)
                            .f("linear_channel"::equals)
                            .j(false)
                            && !usesFixedLayout();
        }
        // Asset options force linear channel mode on, whatever the checks above decided.
        if (isAssetOptions) {
            isLinearChannelEnabled = true;
        }

        Float aspectRatio = row.getAspectRatio();
        // Detail views are turned off in read-only profiles and for fixed-layout rows.
        boolean isDetailEnabled = !isReadOnly && !usesFixedLayout();
        boolean canLoadMore = canLoadMore();
        boolean isAssetOptionsRow = isAssetOptions;
        boolean isVideoSegmentsRow = isVideoSegmentsRow();
        boolean isFixedLayout = usesFixedLayout();

        FragmentOptions options = new FragmentOptions(null);
        options.linearChannelEnabled = isLinearChannelEnabled;
        options.detailEnabled = isDetailEnabled;
        options.aspectRatio = aspectRatio;
        options.row = row;
        options.assetsRow = isAssetsRow;
        options.canLoadMore = canLoadMore;
        // shop and assetsRow both come from the same asset-source check.
        options.shop = isAssetsRow;
        options.searchRow = isSearchRow;
        options.showTime = false;
        options.assetOptions = isAssetOptionsRow;
        options.videoSegments = isVideoSegmentsRow;
        options.fixedLayout = isFixedLayout;
        adapter = InlineEvents.create(this, options);
    }

    // /##################
    // /     LIFECYCLE
    // /##################


    @Override
    public void onPause() {
        super.onPause();
        // While paused is set, the tracker keeps the changes it sees for onResume.
        refreshTracker.paused = true;
    }


    /**
     * Reloads the favorites row.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesRefresh(FavoritesRefreshEvent event) {
        // Only favorites rows react. With the feature flag on and a media_ids parameter already on
        // the row, the event's ids replace it before reloading; rows without that parameter just
        // reload.
        if (row.isFavorites()) {
            if (AppConfig.isFeatureEnabled() && row.getParameters() != null && row.getParameters().containsKey("media_ids") && !TextUtils.isEmpty(event.mediaIds)) {
                Map<String, String> rowParams = row.getParameters();
                rowParams.put("media_ids", event.mediaIds);
                row.setParameters(rowParams);
            }
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGriddedEPGRowScrollEvent(GriddedEpgScrollEvent event) {
        // A row ignores its own broadcast by comparing the sender id with its list's hashCode, and
        // only fixed-layout rows follow other rows.
        if (recyclerView != null && recyclerView.hashCode() != event.senderId && usesFixedLayout()) {
            if (isRowVisible) {
                // A visible row scrolls at once on the UI thread. A hidden row adds the delta to
                // pendingScrollDelta, which scrollChangedListener applies when the row comes into
                // view.
                hasPendingScroll = false;
                getActivity().runOnUiThread(new GriddedScrollRunnable(this, event));
            } else {
                hasPendingScroll = true;
                pendingScrollDelta += event.dx;
            }
        }

    }

    /**
     * Reloads the playlist row.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaylistUpdated(PlaylistUpdatedEvent event) {
        // A playlist row reloads only when the event's playlist is marked updated.
        if (row.isPlaylist() && event.playlist.updated) {
            reload();
        }
    }

    /**
     * Reloads the recents row.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentsRefresh(RecentsRefreshEvent event) {
        // Same media_ids handling as onFavoritesRefresh, for recents rows.
        if (row.isRecents()) {
            if (AppConfig.isFeatureEnabled() && row.getParameters() != null && row.getParameters().containsKey("media_ids") && !TextUtils.isEmpty(event.mediaIds)) {
                Map<String, String> rowParams = row.getParameters();
                rowParams.put("media_ids", event.mediaIds);
                row.setParameters(rowParams);
            }

            reload();
        }
    }

    /**
     * Subscribe row indices.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRowsIndicesEvent(RowsIndicesEvent event) {
        // Refreshes the tracker snapshot. A RowIndexEvent is posted only when this row sits at the
        // tracked index, a total is known and the source type matches the tracked key, ignoring
        // case.
        this.currentRowIndex = RowIndexTracker.getInstance().getRowIndex();
        this.currentRowsTotal = RowIndexTracker.getInstance().getRowsTotal();
        this.currentRowsKey = RowIndexTracker.getInstance().getRowsKey();

        if (currentRowIndex == rowIndex && currentRowsTotal >= 0) {

            if (row.getSource().c().getType().equalsIgnoreCase(currentRowsKey)) {
                EventBus.getDefault().post(new RowIndexEvent(currentRowIndex, ((RowSource) row.getSource().c()).getType()));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A reload happens when the tracker saw a favorites, recents or playlist change that
        // applies to this row, or a generic change. Because the checks short-circuit, the generic
        // changed flag is reset only when none of the first three fired.
        refreshTracker.paused = false;

        // Reload favorites,recents or playlist when some changes are made.
        boolean reload = refreshTracker.isChanged(RefreshTracker.FAVORITES, ListState::isFavorites)
                || refreshTracker.isChanged(RefreshTracker.RECENTS, ListState::isRecents)
                || refreshTracker.isChanged(RefreshTracker.PLAYLISTS, ListState::isPlaylist)
                || refreshTracker.changed.getAndSet(false);

        if (reload) {
            reload();
        }
    }

    // /##################
    // /    UPDATE UI
    // /##################

    public void updateEmptyState(boolean isEmpty) {

        // With a hidden header on a row without a fixed layout, the row and its header stay
        // visible whatever isEmpty is, and the method returns before telling the parent section.
        if (isHeaderHidden && !usesFixedLayout()) {
            if (rowHeader != null) {
                rowHeader.setVisibility(View.VISIBLE);
            }
            if (getView() != null) {
                getView().setVisibility(View.VISIBLE);
            }
            return;
        }
        // Otherwise the header and the root view both follow isEmpty, and a parent SectionFragment
        // is told whether the row has content.
        if (getView() != null) {
            if (rowHeader != null) {
                rowHeader.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }

            getView().setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }

        Fragment fragment = getParentFragment();
        if (fragment instanceof SectionFragment) {
            SectionFragment sectionFragment = (SectionFragment) fragment;
            sectionFragment.onRowLoaded(!isEmpty);
        }
    }

    /**
     * bindRowTitle uses this for the title's left padding, so overriding it changes only that
     * side.
     */
    public int getRowPadding() {
        return padding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The empty, header and divider views are looked up before the base class's onViewCreated
        // runs.
        emptyIcon = view.findViewById(R.id.emptyIconView);
        emptyText = view.findViewById(R.id.emptyTextView);
        rowHeader = view.findViewById(R.id.layoutRowHeader);
        rowImageLayout = view.findViewById(R.id.griddedepg_row_image);
        epgRowDivider = view.findViewById(R.id.view_epg_row_divider);
        epgCellDivider = view.findViewById(R.id.view_epg_cell_divider);

        super.onViewCreated(view, savedInstanceState);

        // Visibility tracking for following sibling scrolls needs the enclosing scroll view,
        // expected two levels above the root view. Listeners are attached only for fixed-layout
        // rows.
        if (getView().getParent().getParent() != null) {
            if (getView().getParent().getParent() instanceof UnFocusedScrollView) {
                scrollContainer = (UnFocusedScrollView) getView().getParent().getParent();
            } else if (getView().getParent().getParent() instanceof NestedScrollView) {
                scrollContainer = (NestedScrollView) getView().getParent().getParent();
            }
            if (scrollContainer != null && usesFixedLayout()) {
                ViewTreeObserver vto = scrollContainer.getViewTreeObserver();
                vto.addOnScrollChangedListener(scrollChangedListener);
                scrollContainer.addOnAttachStateChangeListener(attachListener);

            }
        }

        ViewStyler.setPaddingAll(emptyIcon, padding);
        UiUtils.applyTextStyle(emptyText, colorScheme.getPrimarySpec(), emptyTextColor);
        // Fixed-layout rows replace the title header with the guide header: row image, dividers
        // and an optional channel-number column.
        if (row != null && usesFixedLayout()) {
            rowHeader.setVisibility(View.GONE);
            epgChannelCountContainer = view.findViewById(R.id.griddedEpgChannelCountContainer);
            TextView epgChannelCountNumberTextView = view.findViewById(R.id.griddedEpgChannelCountTextView);
            epgRowImage = view.findViewById(R.id.view_gridded_epg_row_image);
            epgRowImageLayout = view.findViewById(R.id.griddedepg_row_image);
            fragmentListLayout = view.findViewById(R.id.fragmentListLayout);

            // Without an image URL, only the image layout is hidden; all sizing, divider and
            // channel-number setup in this branch is skipped.
            String source = row.getRowImage().f(RowImage::getUrl).j("");

            if (TextUtils.isEmpty(source)) {
                epgRowImageLayout.setVisibility(View.GONE);
            } else {
                ThumbnailFormat thumbnailFormat = row.getThumbnailFormat();

                Float aspectRatio = row.getAspectRatio();
                boolean hasInLineText = false;
                CODESContentObject object = row.getFeaturedObject();
                if (object != null) {
                    s_2<?> inlineText = s_2.h(null);

                    if (!inlineText.e()) {
                        inlineText = object.getInlineText();
                        Objects.requireNonNull(inlineText);
                    }
                    hasInLineText = inlineText.e();
                }


                // The thumbnail format sizes the header from the row's aspect ratio and whether
                // the featured object has inline text.
                Dimensions thumbnailSize = thumbnailFormat.getDimensions(aspectRatio, hasInLineText);


                int imageW = row.getRowImage().f(RowImage::getWidth).j(thumbnailSize.width);
                int imageH = row.getRowImage().f(RowImage::getHeight).j(thumbnailSize.width);


                epgRowImageLayout.setVisibility(View.VISIBLE);
                // The image layout takes the thumbnail's height; the channel-number column and
                // cell divider copy this height below.
                epgRowImageLayout.getLayoutParams().height = thumbnailSize.height;

                if (shouldShowGriddedEpg()) {
                    // The style's cell divider thickness sets both the row divider's height and
                    // the cell divider's width, and both use the row divider colour, gray by
                    // default.
                    epgRowDivider.getLayoutParams().height = itemsSource.f(StyleConfig::getEpgCellDividerThickness).j(0);
                    epgRowDivider.setBackgroundColor(itemsSource.f(StyleConfig::getEpgRowDividerColor).j(Color.GRAY));

                    epgCellDivider.getLayoutParams().width = itemsSource.f(StyleConfig::getEpgCellDividerThickness).j(0);
                    epgCellDivider.getLayoutParams().height = epgRowImageLayout.getLayoutParams().height;
                    epgCellDivider.setBackgroundColor(itemsSource.f(StyleConfig::getEpgRowDividerColor).j(Color.GRAY));
                }


                // With dividers shown, the channel column (for segment rows), the row image (when
                // visible) and the list are placed below the row divider.
                if (shouldShowGriddedEpg()) {
                    ViewStyler.setMarginTop(epgRowDivider, 0);
                    if (isEpgWithSegments() && shouldShowGriddedEpg()) {
                        RelativeLayout.LayoutParams epgChannelCountLayoutParams = (RelativeLayout.LayoutParams) epgChannelCountContainer.getLayoutParams();
                        epgChannelCountLayoutParams.addRule(RelativeLayout.BELOW, R.id.view_epg_row_divider);
                    }

                    if (rowImageLayout.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams epgRowImageLayoutParams = (RelativeLayout.LayoutParams) rowImageLayout.getLayoutParams();

                        epgRowImageLayoutParams.addRule(RelativeLayout.BELOW, R.id.view_epg_row_divider);
                        epgRowImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        epgRowImage.setAdjustViewBounds(true);
                    }
                    RelativeLayout.LayoutParams recyclerViewLayoutParams = (RelativeLayout.LayoutParams) fragmentListLayout.getLayoutParams();
                    recyclerViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.view_epg_row_divider);
                }

                // Segment guide rows sit flush; other fixed-layout rows get half the edge margin
                // around the image and the divider.
                if (isEpgWithSegments()) {
                    ViewStyler.setMargin(epgRowImageLayout, 0);
                    ViewStyler.setMargin(epgRowDivider, 0);
                } else {
                    ViewStyler.setMargin(epgRowImageLayout, padding / 2);
                    ViewStyler.setMargin(epgRowDivider, padding / 2);
                }


                // Width over height as a float; for example, 320 by 180 gives 1.78.
                epgRowImageLayout.setAspectRatio(imageW / (float) imageH);
                epgRowImageLayout.setShadow(UiUtils.withAlpha(shadowColor, shadowOpacity), shadowRadius);


                // Tapping the row image opens the row through RowClickListener.
                App.instance.context.getImageLoader().loadImage(source, epgRowImage, new ImageLoadCallback(this));

                epgRowImage.setOnClickListener(new RowClickListener(this));
                if (isEpgWithSegments()) {
                    // The channel-number width comes from the style per device type: the tv and
                    // tablet values replace the default one.
                    int channelCountWidth = itemsSource.f(StyleConfig::getGriddedEpgChannelNumberWidth).j(0);
                    if (App.instance.context.getDevice().getType().equals("tv")) {
                        channelCountWidth = itemsSource.f(StyleConfig::getGriddedEpgChannelNumberWidthTv).j(0);
                    } else if (App.instance.context.getDevice().getType().equals("tablet")) {
                        channelCountWidth = itemsSource.f(StyleConfig::getGriddedEpgChannelNumberWidthTablet).j(0);
                    }


                    int channelNumberContainerWidth = UiUtils.toPixels(channelCountWidth);
                    String channelNumber = row == null || TextUtils.isEmpty(row.getChannelNumber()) ? String.valueOf(new Random().nextInt(1000)) : row.getChannelNumber();
                    epgChannelCountContainer.setBackgroundColor(epgChannelCountBackground);
                    epgChannelCountContainer.getLayoutParams().width = channelNumberContainerWidth;
                    epgChannelCountContainer.getLayoutParams().height = epgRowImageLayout.getLayoutParams().height;
                    epgChannelCountContainer.setVisibility(View.VISIBLE);
                    epgChannelCountNumberTextView.setText(channelNumber);
                    ColorScheme.ColorSpec defaultSpec = colorScheme.getDefaultSpec();
                    int size = defaultSpec.size;
                    ColorScheme.ColorSpec textSpec = colorScheme.getTextSpec();
                    UiUtils.applyTextSizeScale(epgChannelCountNumberTextView, textSpec, 0.7f);
                    epgChannelCountNumberTextView.setTextColor(textColor);
                    // Right padding is half the font size plus the edge margin; for example, size
                    // 24 and margin 16 give 28.
                    epgChannelCountNumberTextView.setPadding(0, 0, size / 2 + padding, 0);
                }

            }
        } else if (row != null && isTitleEnabled) {
            // Non-guide rows with a title enabled bind the title, then an optional small row image
            // sized from the font.
            bindRowTitle(view);
            // Set row title image if available
            ImageView imageView = view.findViewById(R.id.view_row_image);
            RoundRectLayout imageLayout = view.findViewById(R.id.layout_row_image);
            String source = row.getRowImage().f(RowImage::getUrl).j("");
            if (TextUtils.isEmpty(source)) {
                imageLayout.setVisibility(View.GONE);
            } else {
                ColorScheme.ColorSpec defaultSpec = colorScheme.getDefaultSpec();
                // The image is as tall as UiUtils.getImageHeight gives for the default font size,
                // and its width follows from the row image's aspect ratio.
                int height = UiUtils.getImageHeight(defaultSpec.size);
                int imageW = row.getRowImage().f(RowImage::getWidth).j(height);
                int imageH = row.getRowImage().f(RowImage::getHeight).j(height);

                imageLayout.setVisibility(View.VISIBLE);
                imageLayout.getLayoutParams().height = height;
                ViewStyler.setPadding(imageLayout, padding, 0, 0, 0);
                imageLayout.setAspectRatio(imageW / (float) imageH);
                imageLayout.setShadow(UiUtils.withAlpha(shadowColor, shadowOpacity), shadowRadius);


                App.instance.context.getImageLoader().loadThumbnail(source, imageView);
                imageView.setOnClickListener(new RowClickListener(this));
            }
        } else {
            // Rows with the title off, or with no row, just hide the title view.
            View title = view.findViewById(R.id.row_title);
            if (title != null) {
                title.setVisibility(View.GONE);
            }
        }

        // Every row sets divider visibility here, including rows outside the fixed layout.
        epgRowDivider.setVisibility(shouldShowGriddedEpg() ? View.VISIBLE : View.GONE);
        epgCellDivider.setVisibility(shouldShowGriddedEpg() ? View.VISIBLE : View.GONE);

        boolean isEpgRowDividerEnabled = (Boolean) itemsSource.f(StyleConfig::isEpgRowDividerEnabled).j(false);
        // Divider padding is cleared whenever the divider style is on or the row has a fixed
        // layout.
        if (isEpgRowDividerEnabled || usesFixedLayout()) {
            ViewStyler.setPaddingAll(epgRowDivider, 0);
            ViewStyler.setPaddingAll(epgCellDivider, 0);
        }

        if (usesFixedLayout()) {
            // Only fixed-layout rows track touches and broadcast scrolls; onDestroy removes both
            // listeners.
            recyclerView.setOnTouchListener(touchListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public boolean isVideoSegmentsRow() {
        return row != null && row.getEndpoint().equals("getvideosegments");
    }

    public boolean isEpgWithSegments() {
        // Adds, to a guide row on the segments endpoint, a present source that reports segments.
        // This check decides the channel-number column and flush margins.
        return isVideoSegmentsRow() && row.isEPG() && row.getSource().e() && ((RowSource) row.getSource().c()).hasSegments();
    }

    public boolean isAssetsRow(ListState row) {
        // Case-insensitive match on the source type; a null row or source gives false.
        return s_2.h(row).b(ListState::getSource).f(RowSource::getType).f("assets"::equalsIgnoreCase).j(false);
    }

    public boolean isSearchRow(ListState row) {
        return s_2.h(row).b(ListState::getSource).f(RowSource::getType).f("search"::equalsIgnoreCase).j(false);
    }

    /**
     * Handles each loaded page: it pops any open description, filters and trims the objects,
     * appends them to the adapter, then updates the empty state, the has-more indicator and the
     * row index event.
     */
    public void onDataLoaded(ResponseWrapper<CODESObject> response) {
        // Remove loading spinner.
        try {
            hideProgress();

            // Pops one open description fragment so the refreshed list is not left hidden under
            // it.
            if (isAdded()) {
                FragmentManager manager = getChildFragmentManager();
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                }
            }

            DataContent<CODESObject> content = response.getContent();
            // A response without content hides the row and returns before updateEmptyState, so the
            // parent section is not told.
            if (content == null) {
                if (getView() != null) {
                    getView().setVisibility(View.GONE);
                }
                return;
            }

            // With the feature flag on, a row with no title of its own takes the content's title,
            // and the title is bound again.
            if (AppConfig.isFeatureEnabled() && !TextUtils.isEmpty(content.getContentTitle()) && TextUtils.isEmpty(row.getHtmlTitle())
                    && TextUtils.isEmpty(row.getTitle())
            ) {
                row.setTitle(content.getContentTitle());
                bindRowTitle(getView());
            }
            // Update empty view
            setEmptyIcon(content.getEmptyIcon());
            setEmptyText(content.getEmptyText());

            List<CODESObject> objects = ContentFilter.filterObjects(content, row);

            if (usesFixedLayout() && objects.size() > 0) {
                // Fixed-layout rows keep at most days * 24 * 4 objects; the default of 3 days
                // keeps the first 288.
                int days = (int) itemsSource.f(StyleConfig::getGriddedEpgMaxDays).j(3);
                int maxSize = days * 24 * 4;
                if (objects.size() > maxSize) {
                    objects.subList(maxSize, objects.size()).clear();
                }
            }

            List<CODESObject> filteredItems = new ArrayList<>();

            if (!objects.isEmpty()) {
                CODESContentObject packageContent = null;
                long currentTime = -1L;
                for (CODESObject object : objects) {
                    // For guide rows, the row's current time is read once, on the first news item.
                    if (ObjectType.NEWS.isTypeFor(object) && usesFixedLayout()) {
                        if (currentTime == -1L) {
                            currentTime = row.getCurrentTime();
                        }

                        CODESContentObject news = (News) object;
                        // News without an end time, or ending more than 900 before the current
                        // time, is dropped. For example, with current time 10000, an end of 9000
                        // is dropped (below 9100) and an end of 9200 is kept.
                        if (TextUtils.isEmpty(news.getSegmentEndTime())
                                || UiUtils.parseTimestamp(news.getSegmentEndTime(), 0L) < currentTime - 15 * 60) {
                            continue;
                        } else {
                            // Only the first kept item is adjusted: if it starts more than 60
                            // after the current time, its start is set to the current time and its
                            // duration recomputed. For example, with now 10000, start 10300 and
                            // end 12000, it becomes start 10000 and duration 2000.
                            if (filteredItems.size() == 0 && UiUtils.parseTimestamp(news.getSegmentStartTime(), 0L) > currentTime + 60) {
                                long start = currentTime;
                                news.setSegmentStartTime(String.valueOf(start));
                                long duration = UiUtils.parseTimestamp(news.getSegmentEndTime(), 0L) - UiUtils.parseTimestamp(news.getSegmentStartTime(), 0L);
                                news.setSegmentDuration(String.valueOf(duration));
                            }
                            object = news;
                        }
                    }

                    // A post is replaced by its first package; a post without packages is dropped;
                    // any other object is kept as it is.
                    if (ObjectType.POST.isTypeFor(object) && ((CODESContentObject) object).getPackages().size() > 0) { // show the post's first package instead
                        filteredItems.add(((CODESContentObject) object).getPackages().get(0));
                    } else if (!ObjectType.POST.isTypeFor(object)) {
                        filteredItems.add(object);
                    }
                }

                if (packageContent != null) {
                    adapter.items.add(packageContent);
                }
                adapter.items.addAll(filteredItems);

                // Counts the objects from ContentFilter (after the day cap), before news and post
                // filtering. The has-more check compares this count with the total results.
                adapter.loadedCount += objects.size();

                updateEmptyState(adapter.getItemCount() == 0);
                // More pages are signalled only while fewer than the total are loaded and the row
                // has no fixed layout; for example, 20 of 45 gives true.
                setHasMoreRows(adapter.loadedCount < response.getContent().getTotalResults() && !usesFixedLayout());

                try {
                    // notifyDataSetChanged can throw IllegalStateException while the list scrolls.
                    // It is caught and logged, and the RowIndexEvent is then skipped for this
                    // page.
                    adapter.notifyDataSetChanged();

                    // Same condition as onRowsIndicesEvent, so the row also announces itself once
                    // its first data arrives.
                    if (currentRowIndex == rowIndex && currentRowsTotal >= 0) {

                        if (row.getSource().c().getType().equalsIgnoreCase(currentRowsKey)) {
                            EventBus.getDefault().post(new RowIndexEvent(rowIndex, ((RowSource) row.getSource().c()).getType()));
                        }
                    }


                } catch (IllegalStateException e) {
                    Timber.w("Can't notify when Recycler View Scrolling");
                }
                // Returning here skips the final updateEmptyState(true); the empty state was
                // already set from the adapter's count.
                return;

            } else {
                // An empty filtered list hides the row and falls through to report it empty.
                Timber.w("list objects for '%s' is empty", row.getEndpoint());
                if (getView() != null) {
                    getView().setVisibility(View.GONE);
                }
            }

        } catch (DataRequestException | IllegalStateException e) {
            // Request and state errors are logged, the view is hidden, and the row is reported
            // empty below.
            Timber.e(e);
            if (getView() != null) {
                getView().setVisibility(View.GONE);
            }
        }
        updateEmptyState(true);

    }

    @Override
    public void onDetachView() {

    }

    /**
     * touch listener
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Marks that the user touched the list so its scrolls are broadcast. Returning false
            // leaves the touch to the RecyclerView.
            userInteracted = true;
            return false;
        }
    };
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Checks whether the list intersects the container's hit rect after each container
            // scroll.
            Rect scrollBounds = new Rect();
            if (scrollContainer != null) {
                scrollContainer.getHitRect(scrollBounds);
                if (getActivity() != null) {
                    if (recyclerView.getLocalVisibleRect(scrollBounds)) {
                        // A queued delta is applied only as the row turns visible, then cleared so
                        // it is not applied twice.
                        if (!isRowVisible && hasPendingScroll) {
                            recyclerView.scrollBy(pendingScrollDelta, 0);
                            hasPendingScroll = false;
                            pendingScrollDelta = 0;
                        }

                        isRowVisible = true;
                    } else {
                        isRowVisible = false;
                    }
                }

            }

        }
    };


    /**
     * Android Recycler View scroll listener
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            // At idle, the gesture's running offset and the user flag are reset, so later
            // programmatic scrolls are not broadcast.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollOffset = 0;

                userInteracted = false;
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only scrolls during user interaction or loading are summed and broadcast.
            if (userInteracted || isLoading) {


                // A negative delta is made one larger in size before use; for example, -5 becomes
                // -6 in both the offset and the event.
                if (dx < 0) dx -= 1;
                scrollOffset += dx;

                if (getParentFragment() instanceof TvSectionFragment) {
                    TvSectionFragment fragment = ((TvSectionFragment) getParentFragment());
                    // The running offset, not the single delta, is added to the parent's load
                    // counter on each callback.
                    fragment.loadCounter.addAndGet(scrollOffset);
                }

                // The sender id is this list's hashCode, which receivers compare to skip their own
                // event.
                EventBus.getDefault().post(new GriddedEpgScrollEvent(dx, dy, recyclerView.hashCode()));
            }
        }
    };

    /** Loads the row again from its first page. */
    public void reload() {
        // Delegates to onRefresh.
        onRefresh();
    }

    /** Stops the row's inline preview player, if one plays. */
    @Override
    public void releasePlayer() {
        if (playerHolder.a != null) {
            ((app.video.PlayerHolder) playerHolder.a).playerView.stopPlayback();
        }
    }

    /** A click on the row's title or picture. */
    public boolean onRowClick(View view) {
        return handleItemClick(view);
    }

    /**
     * Opens what the row's title or picture stands for: the object the row features (through the
     * restriction check), else the row in full.
     */
    public boolean handleItemClick(View view) {
        // A featured object opens through LinkOpener unless ContentAccess handles it as
        // restricted. Without one, initAdapter runs. The method returns true in every case.
        CODESContentObject featured = row.getFeaturedObject();
        if (featured != null) {
            if (!app.core.access.ContentAccess.handleRestricted(requireContext(), featured)) {
                app.navigation.LinkOpener.open(featured);
            }
        } else {
            initAdapter();
        }
        return true;
    }

    /** The selected item's position, or -1 without a selection. */
    public int getSelectedPosition() {
        return currentItem().f(app.tv.items.ItemsAdapter::getSelectedPosition).j(-1);
    }

    /** Scrolls the row to show the item at the position. */
    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.r0(position);
        }
    }

    /** Whether the guide row shows its channel-number column. */
    public boolean hasChannelCount() {
        // Uses the same check onViewCreated uses before building the channel-number column.
        return isEpgWithSegments();
    }
}
