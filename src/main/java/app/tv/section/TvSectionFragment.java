/*
 * TV section screen that lays out the current section's row fragments in a TVSectionLinearLayout,
 * together with a banner, toolbar, footer and an optional guide schedule header. onCreate reads
 * flags and sizes from the style config and fetches the view models. onViewCreated finds the
 * views, sizes the video header space and sets the rows' header layout. onResume starts the
 * schedule header's timer, reloads rows and registers on EventBus, and onPause cancels the timer
 * and unregisters, so footer, scroll and layout events arrive only in between. For guide sections,
 * onRowFocused adds each RowItemFragment near the focused row to the rows container once.
 */
package app.tv.section;

import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.fragment.app.Fragment;

import app.data.managers.RowNavigationManager;
import app.style.HeadersProvider;
import app.style.ListState;
import app.style.StyleConfig;
import app.events.RowScrolledEvent;
import app.events.ScrollToRowEvent;
import app.events.tv.FooterUpdateEvent;
import app.events.tv.UpdateRowsLayoutEvent;
import app.core.viewmodel.player.PlayerViewModel;
import app.config.ColorResources;
import app.core.ui.SectionViewModel;
import app.epg.header.GriddedEpgScheduleHeader;
import app.ui.episodedetail.RowItemFragment;
import app.ui.util.UiUtils;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.InlineAction;
import com.prinorix.entity.InlineText;
import com.prinorix.ui.view.custom.tv.TVBanner;
import com.prinorix.ui.view.custom.tv.TVFooter;
import com.prinorix.ui.view.custom.tv.TVSectionLinearLayout;
import com.prinorix.ui.view.custom.tv.TVToolBar;


import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import l.a.Optional;
import l.a.j0.n2;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import androidx.lifecycle.ViewModelProvider;

public class TvSectionFragment extends BaseProgressFragment implements TVSectionLinearLayout.NavigationListener, ToolBarRefreshable
{

    /**
     * Row fragments by row position. loadRows clears this list and onRowFocused reads it by index.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Its current value is copied into each RowItemFragment's pendingScrollDelta when onRowFocused
     * adds that fragment; nothing in this class changes it.
     */
    public AtomicInteger loadCounter = new AtomicInteger(0);
    /**
     * Bound to the looper of the thread that creates the fragment. onFooterUpdate clears all of
     * its callbacks before posting, so other work posted here would be dropped.
     */
    public final Handler handler = new Handler();
    public Space videoHeaderSpace;
    public TVSectionLinearLayout rowsLayout;
    public int epgItemCount;
    public boolean hasBanner;
    public TVToolBar toolBar;
    public TVFooter footer;
    public TVBanner banner;
    public LinearLayout footerGradient;
    public GriddedEpgScheduleHeader scheduleHeader;
    /**
     * headerMarginTop (dp) becomes the rows' top margin when there is a banner. headerHeight (dp)
     * plus headerExtraHeight (px) becomes the header item height when there is neither a banner
     * nor a video header.
     */
    public float headerMarginTop;
    public float headerHeight;
    public int headerExtraHeight;
    public boolean showFooter;

    public SectionViewModel sectionViewModel;
    public PlayerViewModel playerViewModel;

    /**
     * Set by loadRows from currentSection. onRowFocused, onScrollToRowEvent and toString each
     * check it for null; createRowFragment does not.
     */
    public HeadersProvider section;

    /**
     * This is to retrieve the footer text on the banner.
     * Will try to retrieve the footer text from the Action Inline first.
     * Will retrieve a playing string if the given id matches the primary id of the current item.
     * Last it will retrieve it from the string.xml
     *
     * @param currentItem is the current movie item
     * @param id is the id compared with the current item's primary id
     */
    public final String getFooterLabel(final CODESContentObject currentItem, final String id) {
        // Both lookups run before any return, so playback is queried even when action text is
        // found. Action text needs an InlineAction with both a link and a text and then goes
        // through ActionTextMapper.
        String actionText = (String) currentItem.getInlineText()
                .f(InlineText::getAction)
                .a(InlineActionFilter.INSTANCE)
                .f(InlineAction::getText)
                .f(new ActionTextMapper(this))
                .j(null);

        boolean isWatchingThisItem = (Boolean) App.instance.services.playback().getCurrentItem()
                .f(CODESContentObject::getPrimaryId)
                .f(new StringMatcher(id))
                .j(Boolean.FALSE);

        if (actionText != null) {
            return actionText;
        }

        if (isWatchingThisItem) {
            return L0(com.toongoggles.app.R.string.tv_footer_label_playing);
        }

        return L0(com.toongoggles.app.R.string.tv_footer_label);
    }

    public final void hideToolBar() {
        toolBar.setVisibility(View.GONE);
        // The margin space is looked up through C1(). Only the height in its existing LayoutParams
        // is changed; setLayoutParams is not called.
        View toolbarMarginSpace = C1().findViewById(com.toongoggles.app.R.id.toolBarMarginSpace);
        ViewGroup.LayoutParams params = toolbarMarginSpace.getLayoutParams();
        params.height = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("onCreate");

        hasBanner = (Boolean) itemsSource.f(BooleanSettingFunction.INSTANCE).j(false);
        itemsSource.f(StyleConfig::getGriddedEpgMaxScrollRows).j(10);

        showFooter = itemsSource.f(StyleConfig::isGeneralShowDetails).j(false);
        epgItemCount = itemsSource.f(StyleConfig::getGriddedEpgMaxRows).j(100);
        headerMarginTop = itemsSource.f(StyleConfig::getBannerHeight).j(0f);
        headerHeight = itemsSource.f(StyleConfig::getTvHeaderHeight).j(0f);
        headerExtraHeight = itemsSource.f(StyleConfig::getTvHeaderTopMargin).j(0);

        sectionViewModel = new ViewModelProvider(A1()).get(SectionViewModel.class);
        playerViewModel = new ViewModelProvider(A1()).get(PlayerViewModel.class);
    }


    /**
     * A ListState with a source gets a RowItemFragment carrying the section's title flag and the
     * index. One without a source gets a bare Fragment, which onRowFocused skips. section must be
     * set by loadRows first.
     */
    public final Fragment createRowFragment(int index, ListState listState) {
        Fragment rowFragment;
        if (listState.getSource().isPresent()) {
            rowFragment = RowItemFragment.newInstance(listState, section.isEnableTitle(), index);
        } else {
            rowFragment = new Fragment();
        }
        return rowFragment;
    }

    public final void loadRows(){
        if (sectionViewModel.currentSection.getValue() != null) {

            section = sectionViewModel.currentSection.getValue();
            // For guide sections this starting count is replaced by epgItemCount.
            int rows = ColorResources.getRowCount(false, true);

            // A section shown in the guide's place drops the guide's schedule header.
            if (!(section != null && section.isEPG() && section.isEPGScheduleHeaderEnabled())) {
                removeScheduleHeader();
            }
            // See if we need to paginate
            if (section != null && section.isEPG()) {
                rows = epgItemCount;
                // A guide with a schedule header gets it once, beside the video header's space, as
                // SectionFragment2.loadRows does on the phone.
                if (section.isEPGScheduleHeaderEnabled() && scheduleHeader == null) {
                    // The header goes in at child position 2 of videoHeaderSpace's parent, the
                    // same parent that removeScheduleHeader removes it from.
                    scheduleHeader = new GriddedEpgScheduleHeader(t0(), section.isEPGChannelNumbersEnabled(), section.getEPGScheduleHeaderScaleFactor());
                    ((ViewGroup) videoHeaderSpace.getParent()).addView(scheduleHeader, 2);
                }
            }
            // Row fragments from an earlier load are dropped, and rowCount starts a fresh count
            // that is shared with ItemsLoadObserver.
            fragments.clear();
            AtomicInteger rowCount = new AtomicInteger();
            Object items = Optional.h(section).f(HeadersProvider::getItems).f(k.c.y.a::B1).a;
            ((n2) (items == null ? k.c.y.a.Y() : items)).e(rows).b(new ItemsLoadObserver(this, rowCount));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // With a null parent, the XML root's layout params are not resolved against a container.
        View view = inflater.inflate(com.toongoggles.app.R.layout.fragment_tv_section, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        toolBar = view.findViewById(com.toongoggles.app.R.id.tvToolBar);
        footer = view.findViewById(com.toongoggles.app.R.id.footerView);
        footerGradient = view.findViewById(com.toongoggles.app.R.id.bannerFooterGradient);
        banner = view.findViewById(com.toongoggles.app.R.id.bannerView);
        videoHeaderSpace = view.findViewById(com.toongoggles.app.R.id.space_video_header);


        /*
         * Observing page section changes.
         */
        sectionViewModel.currentSection.observe(N0(), new SectionObserver(this));


        if (showFooter) {
            footer.setVisibility(View.GONE);
        }

        if (hasBanner) {
            banner.setVisibility(View.VISIBLE);
            hideToolBar();
            footer.setVisibility(View.GONE);
            footerGradient.setVisibility(View.VISIBLE);
            footerGradient.setAlpha(0.7f);

            // The gradient colour is the app background; only a string containing "#" is used, cut
            // to seven characters. For example, "#12345680" becomes "#123456", giving "#123456ff"
            // at the bottom and "#12345600" at the top.
            String sectionColor = itemsSource.f(new AppBackgroundMapper(this)).j(null);
            if (sectionColor != null &&
                    sectionColor.contains("#")) {

                if (sectionColor.length() > 7) {
                    sectionColor = sectionColor.substring(0, 7);
                }

                String startColor = sectionColor + "ff";
                String endColor = sectionColor + "00";

                GradientDrawable gd = new GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[] { UiUtils.parseColor(startColor), UiUtils.parseColor(endColor) }
                );

                gd.setCornerRadius(0);
                footerGradient.setBackground(gd);
            }
        } else {
            banner.setVisibility(View.GONE);
        }

        rowsLayout = view.findViewById(com.toongoggles.app.R.id.rows);
        rowsLayout.setNavigationListener(this);
        // The space takes the video header height and is shown only when that height is above 0,
        // in which case the toolbar is hidden too.
        int videoHeaderSpaceHeight = (Integer) Optional.h((Integer) playerViewModel.videoHeaderHeight.getValue()).j(0);
        videoHeaderSpace.getLayoutParams().height = videoHeaderSpaceHeight;
        videoHeaderSpace.setVisibility(videoHeaderSpaceHeight > 0 ? View.VISIBLE : View.GONE);

        // Need to adjust the rows accordingly
        if (videoHeaderSpaceHeight > 0) {
            // Hide toolbar if there is a video header space
            hideToolBar();
        } else if (hasBanner) {
            // With a banner and no video header, the header item is 0 high and the rows are pushed
            // down by headerMarginTop converted from dp. rowsLayout's LayoutParams must therefore
            // be FrameLayout ones.
            rowsLayout.setHeaderItemHeight(0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rowsLayout.getLayoutParams();
            lp.topMargin = UiUtils.dpToPx(headerMarginTop);
            rowsLayout.setLayoutParams(lp);
        } else {
            // The header item height is headerHeight converted from dp, plus headerExtraHeight,
            // which is already in pixels.
            rowsLayout.setHeaderItemHeight(UiUtils.dpToPx(headerHeight) + headerExtraHeight);
        }

        //MIN INDEX
        rowsLayout.minIndex = 1;
        // onScrollToRowEvent also starts its count of visible rows at minIndex. One second after
        // this line, ScrollOffsetTask sets scrollDuration to 300.
        rowsLayout.setSelectedItem(1);

        //Set the scroll duration after a delay
         rowsLayout.postDelayed(new ScrollOffsetTask(this), 1000);
    }

    @Override
    public void onDestroy() {
        // Setting mCalled passes the fragment framework's check that the super method ran, without
        // running it; onPause, onResume, onStart and onStop do the same.
        mCalled = true;
        EventBus.getDefault().unregister(this);
        removeScheduleHeader();
    }

    public void removeScheduleHeader() {
        // scheduleHeader must be a child of videoHeaderSpace's parent when removed. Clearing the
        // reference keeps onPause and onResume from touching it again.
        if (scheduleHeader != null) {
            ((ViewGroup) videoHeaderSpace.getParent()).removeView(scheduleHeader);
            scheduleHeader = null;
        }
    }


    @Override
    public void onRowFocused(int index) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        if (section == null || !section.isEPG()) {
            return;
        }

        int maxRows = fragments.size();
        int detachAtMost = 5;
        int max = Math.min(index + 3 * detachAtMost, maxRows);
        // For guide sections, the loop runs from the row above the focused one to 15 rows below
        // it, capped by fragments.size(). For example, index 10 with 40 fragments visits positions
        // 9 to 24, and with 20 fragments it stops at 19.
        for (int z = index - 1; z < max; z++)
        {
            if (z < fragments.size()) {

                // must be Rows
                Fragment fragment = fragments.get(z);
                if (fragment instanceof RowItemFragment) {

                    RowItemFragment rowItemFragment = (RowItemFragment) fragment;
                    if (!rowItemFragment.pendingSection) {
                        // add the row fragment to the rows container
                        g.o.b.b0 fragmentManager = s0();
                        g.o.b.k0 transaction = new g.o.b.a(fragmentManager);
                        transaction.b(com.toongoggles.app.R.id.rows, fragment);
                        transaction.f();

                        // pendingSection keeps a later focus change from adding the same fragment
                        // again, and pendingScrollDelta records loadCounter at that moment.
                        rowItemFragment.pendingSection = true;
                        rowItemFragment.pendingScrollDelta = loadCounter.get();
                    }
                }
            }
        }
    }

    @Override
    public void refreshToolBar(){
            // Does nothing until onViewCreated has found the toolbar.
            if (toolBar != null){
                toolBar.refresh();
            }

    }

    @Override
    public void onPause()
    {
        mCalled = true;

        Timber.d("onPause");
        // Unregistered here and registered again in onResume, so events arrive only in between.
        EventBus.getDefault().unregister(this);

        if (scheduleHeader != null) {
            // The timer is paused here and restarted in onResume while scheduleHeader exists.
            scheduleHeader.cancelRefreshTimer();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFooterUpdate(FooterUpdateEvent event) {
        // All pending callbacks are dropped first, so of several events within 100 ms only the
        // last reaches FooterUpdateRunnable. Events at 0, 40 and 90 ms give a single update at 190
        // ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new FooterUpdateRunnable(this, event), 100);
    }


    /*
     * When we give a row request focus to ensure that it will be visible or focused on the screen
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToRowEvent(final ScrollToRowEvent event)
    {
        final int rowIndex = event.rowIndex;
        final String section = event.section;
        final int pageId = RowNavigationManager.getInstance().getCurrentPage();
        final boolean rowIndexAbsolute = RowNavigationManager.getInstance().isRowIndexAbsolute();

        // Unlike the phone version, this.section is checked for null; event.section must still be
        // non-null.
        if (rowIndex > -1 && this.section != null && section.equalsIgnoreCase(this.section.getSection())) {
            rowsLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rowsLayout.setSelectedItem(rowIndex);
                    rowsLayout.updateLayout();
                    int childIndex = rowIndex;
                    int eventIndex;
                    if (!rowIndexAbsolute) {

                        // Map the row index to a child index, counting only visible children
                        int index = rowsLayout.minIndex;
                        int visibleItemCount = 0;

                        while (index < rowsLayout.getChildCount()) {
                            View view = rowsLayout.getChildAt(index);

                            if (view.getVisibility() == View.VISIBLE) {
                                if (visibleItemCount >= childIndex) {
                                    childIndex = index;
                                    break;
                                } else {
                                    visibleItemCount++;
                                }
                            }

                            index++;
                        }

                        // As in SectionFragment, a relative index is reported one below the child
                        // index.
                        eventIndex = childIndex - 1;
                    } else {
                        eventIndex = childIndex;
                    }
                    View v = rowsLayout.getChildAt(childIndex);
                    // Rows may not be there yet (or fewer than asked): nothing to scroll to.
                    if (v == null) {
                        return;
                    }
                    // The target scrollY is the child's y minus rowsLayout.scrollOffset. It is
                    // animated over scrollDuration, which is 300 once ScrollOffsetTask has run.
                    final int amountToScroll = (int) v.getY() - rowsLayout.scrollOffset;
                    rowsLayout.setSelectedItem(childIndex);
                    ObjectAnimator.ofInt(rowsLayout, "scrollY", amountToScroll).setDuration(rowsLayout.scrollDuration).start();
                    v.requestFocus();
                    EventBus.getDefault().post(new RowScrolledEvent(eventIndex, pageId, section));
                }
            }, 2000);
        }

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRowsLayout(UpdateRowsLayoutEvent event) {
        Timber.d("Updated focus in Section Fragment : %s", rowsLayout.hasFocus());
        Object layout = Optional.h(rowsLayout).a;
        // updateLayout runs only once rowsLayout has been found.
        if (layout != null) {
            ((TVSectionLinearLayout) layout).updateLayout();
        }
    }

    @Override
    public void onResume()
    {
        mCalled = true;
        Timber.d("onResume");

        if (scheduleHeader != null) {
            scheduleHeader.startRefreshTimer();
        }

        // Rows are reloaded and the fragment re-registers on every call. onPause unregisters to balance
        // this.
        loadRows();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart()
    {
        mCalled = true;
        Timber.d("onStart");
    }

    @Override
    public void onStop()
    {
        mCalled = true;
        Timber.d("onStop");
    }

    @Override
    public String toString() {
        // Gives the section title, or "?" before loadRows sets a section, followed by the hash
        // code.
        return (section != null ? section.getTitle() : "?") + " @" + hashCode();
    }

    /**
     * NavigationListener needs this method; nothing happens when navigation ends.
     */
    @Override
    public void onNavigationEnd() {}
}
