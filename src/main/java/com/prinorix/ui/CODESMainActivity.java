/*
 * Hosts the app's main screen. It keeps one fragment per navigation section, tagged with the
 * section title, and switches between them. Videos go to a header player, an in-activity playback
 * fragment, a cast fragment or a separate PlaybackActivity. Section state lives in currentSection
 * and two view models, and most screens are found again by the name of the top back-stack entry,
 * so popFragmentByTag only closes what sits on top. onCreate wires services, trackers, the header
 * fragment and an update check. onResume registers for EventBus events, rechecks connectivity and
 * may restart through SplashActivity once the cache lifetime has passed; onPause unregisters, so
 * the event handlers run only between resume and pause.
 */
package com.prinorix.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Info;
import com.prinorix.entity.ObjectType;
import com.prinorix.entity.Video;
import com.prinorix.entity.defines.ItemsStyle;
import com.prinorix.entity.message.Message;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.storage.DownloadCompletedEvent;
import com.toongoggles.a.R;


import app.core.account.AuthServiceImpl;
import app.core.analytics.KochavaTracker;
import app.core.analytics.TuneTracker;
import app.core.network.ApiClient;
import app.core.api.Endpoints;
import app.core.api.network.NetworkMonitor;
import app.core.api.network.NetworkType;
import app.core.api.request.ApiRequest;
import app.core.api.request.EmptyResponseHandler;
import app.core.channel.ChannelService;
import app.core.channel.ConnectionCloser;
import app.core.config.ActivityLifecycleAdapter;
import app.core.config.BuildSettings;
import app.core.config.locator.ServiceLocator;
import app.core.util.ConsentManager;
import app.core.data.SectionMatcher;
import app.core.data.SettingsStore;
import app.core.data.message.MessageManager;
import app.core.data.model.AppConfig;
import app.core.state.AppState;
import app.style.HeadersProvider;
import app.style.RequestKey;
import app.core.data.model.SectionGroup;
import app.style.StyleConfig;
import app.core.data.nav.LinkListener;
import app.navigation.LinkOpener;
import app.core.event.ClearBadgeEvent;
import app.core.event.ConnectivityEvent;
import app.core.event.ErrorEvent;
import app.core.event.GlobalRadioEvent;
import app.core.event.MessageEvent;
import app.core.event.ResetSectionsEvent;
import app.core.event.VideoOpenEvent;
import app.core.event.ui.ResumeEvent;
import app.core.event.ui.UpdateToolbarEvent;
import app.core.page.PageTracker;
import app.core.permission.request.PermissionHandler;
import app.core.permission.request.PermissionResultForwarder;
import app.core.permission.request.RecordingPermissionResult;
import app.playback.ui.PlaybackFragment;
import app.core.player.SimplePlaybackFragment;
import app.core.player.header.MobileVideoHeaderFragment;
import app.core.player.header.TvVideoHeaderFragment;
import app.core.player.header.VideoHeaderFragment;
import app.core.player.service.ads.ConsentProvider;
import app.core.util.PreferenceStore;
import app.core.radio.RadioManager;
import app.core.radio.RadioPlayer;
import app.core.state.AppStateData;
import app.core.session.UserSession;
import app.core.tracking.Integration;
import app.core.tracking.OmsdkTracker;
import app.core.ui.AppNameFilter;
import app.core.ui.BackgroundColorResolver;
import app.core.ui.CurrentVideoObserver;
import app.core.ui.DimensionToPixels;
import app.core.ui.DismissListener;
import app.core.ui.ExitAppListener;
import app.core.ui.GlobalRadioClickListener;
import app.core.ui.HeaderVisibilityObserver;
import app.core.ui.MainTabBar;
import app.core.ui.NonEmptyBackStackFilter;
import app.core.ui.OfflineWarningMapper;
import app.core.ui.OpenInfoRunnable;
import app.core.ui.OpenRequestRunnable;
import app.core.ui.PublisherIdFilter;
import app.core.ui.RadioIconVisibilityRunnable;
import app.core.ui.RefreshOnResumeFlag;
import app.core.ui.RequestToVideo;
import app.core.ui.SectionChangeObserver;
import app.core.ui.SectionViewModel;
import app.core.ui.ShadowDrawableMapper;
import app.core.ui.ShadowSpreadApplier;
import app.core.ui.TagMatcher;
import app.core.ui.ToVideo;
import app.core.ui.TopBackStackEntryMapper;
import app.core.ui.TrackingKeyFilter;
import app.core.ui.UserDataCallback;
import app.core.ui.UserLayoutOpener;
import app.core.ui.VideoRequestFilter;
import app.ui.episode.assets.list.EpisodeAssetsFragment;
import app.ui.episode.assets.list.EpisodeBaseFragment;
import app.ui.episode.assets.list.EpisodeDetailFragment;
import app.core.ui.episode.detail.EpisodeFragment;
import app.ui.message.MessageFragment;
import app.core.ui.navigation.RawItem;
import app.core.ui.navigation.TabsController;
import app.core.ui.playlist.AddToPlaylistFragment;
import app.search.tabs.SearchFragment;
import app.core.ui.section.AskLaterListener;
import app.core.ui.section.AppVersionListener;
import app.tv.section.BaseDialogActivity;
import app.core.ui.section.ContinueListener;
import app.tv.section.FcmInstallationIdListener;
import app.tv.section.FcmInstallationTokenListener;
import app.core.ui.section.NoThanksListener;
import app.tv.section.SectionFragment;
import app.tv.section.ToolBarRefreshable;
import app.tv.section.TvSectionFragment;
import app.column.view.ColumnPageFragment;
import app.core.ui.section.column.ColumnPagerAdapter;
import app.core.ui.section.column.ColumnsFragment;
import app.column.view.CreateContentFragment;
import app.column.view.GroupPagerFragment;
import app.core.ui.section.column.GroupSectionFragment;
import app.core.ui.section.column.ShowcasesFragment;
import app.ui.episodedetail.RowDetailFragment;
import app.core.ui.social.SearchColumnsFragment;
import app.ui.social.UserProfileFragment;
import app.ui.util.UiUtils;
import app.core.ui.util.transition.BackgroundTransition;
import app.core.ui.util.update.AppVersionChecker;
import app.core.ui.web.WebViewFragment;
import app.core.ui.web.form.FormFragment;
import app.core.update.ShutdownTask;
import app.core.update.UpdateRequest;
import app.core.update.UpdateService;
import app.core.update.UpdateTask;
import app.core.viewmodel.player.PlayerViewModel;

import h.j.a.a.a.f_2;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import l.a.j0.b2;
import l.a.j0.d0;
import l.a.j0.n2;
import l.a.s_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import com.google.firebase.installations.FirebaseInstallations;
import timber.log.Timber;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The activity is its own callback for navigation, permission results and a FragmentManager
 * listener interface. onStart adds it to C().l and onStop removes it, so a0 can only be reached
 * through that list while the activity is started.
 */
public class CODESMainActivity extends BaseDialogActivity
        implements RawItem.Callback, PermissionHandler.Callback, FragmentManager.m_2
{

    /**
     * Holds the TransitionDrawable backgrounds gathered in onCreate: the first background layer,
     * but only when a background colour is configured, then the toolbar and the tab bar when those
     * views exist.
     */
    public BackgroundTransition transitionState;
    /**
     * Last network state this activity acted on. onCreate sets it to UNDEFINED so the first
     * onNetworkStateChanged always applies, onPause stores the monitor's state, and onResume
     * compares the live state against it.
     */
    public NetworkType currentNetworkState;
    public PageTracker pageState;
    /**
     * Created in onCreate and set to null in onDestroy. It serves request codes 12 and 13 in
     * onRequestPermissionsResult and recording downloads in onDownloadComplete.
     */
    public PermissionHandler permissionResults;
    /**
     * Section whose fragment is shown; its title is the tag used to find that fragment with C().I.
     * It stays null until onSectionSelected handles a section without a link, and many methods
     * skip their work while it is null.
     */
    public HeadersProvider currentSection;
    /**
     * Set when showContentFragment shows a SearchFragment. Cleared in onSectionSelected once no
     * "SearchFragment" entry is on top. While it is set, openVideo hides the header instead of
     * skipping the header update.
     */
    public boolean hasPendingContentReload;
    /**
     * True when a deep link was pending at creation; onResume consumes it once by refreshing
     * MessageManager.
     */
    public boolean pendingChannelRefresh;
    /**
     * Read from the style in onCreate, default false. On non-TV devices it makes openEpisodeAssets
     * use EpisodeDetailFragment instead of EpisodeFragment.
     */
    public boolean useAlternateLayout;
    /**
     * Read from the style in onCreate, default false.
     */
    public boolean useCompactLayout;
    /**
     * Created in onCreate and set to null in onDestroy, which is why every use checks it for null
     * first.
     */
    public MainTabBar tabBarController;
    /**
     * Container of the header fragment. showContentFragment collapses it by setting its layout
     * height to 0, and onResume schedules pending-link processing on it.
     */
    public View videoHeaderView;
    /**
     * Optional view below the header. It may be absent from the layout, so every use checks for
     * null.
     */
    public View headerShadowView;
    /**
     * Assigned only when onCreate finds no fragment tagged "VideoHeaderFragment". If one was
     * already there, this stays null and openVideo and onResetAllSections skip the header work.
     */
    public VideoHeaderFragment videoHeaderFragment;
    /**
     * Set only when consent is enabled in BuildSettings; otherwise it remains null.
     */
    public ConsentProvider consentProvider;
    public SectionViewModel sectionViewModel;
    public PlayerViewModel playerViewModel;
    /**
     * Starts true and is reset to true in onCreate. Combined with an UNDEFINED network state, this
     * makes the first state reported take its branch in onNetworkStateChanged.
     */
    public boolean isOffline = true;
    /**
     * One-shot flag that makes the next onSectionReselected run a full onSectionSelected.
     * onResetAllSections sets it, and onSectionReselected sets it when the section fragment is
     * missing.
     */
    public boolean skipSectionReselect = false;
    /**
     * Bound to the looper of the thread that builds the activity. It is used only for the delayed
     * test pages at the end of onCreate.
     */
    public final Handler handler = new Handler();
    /**
     * Set by onResetAllSections. The next onResume clears it, re-attaches the controller and
     * selects tab 0.
     */
    public boolean isRefreshingSections = false;
    /**
     * Registered with the Application in onCreate and unregistered in onDestroy. onResume reads
     * its appInBackground flag and clears it.
     */
    public final CODESMainActivity.ActivityLifecycleTracker lifecycleTracker = new CODESMainActivity.ActivityLifecycleTracker();

    /**
     * True only when the video's type is "linear" and the app state says linear playback is
     * supported. This choice sends a video to the header player in openVideo and turns on
     * auto-play in the cast branch of openEpisode.
     */
    public static boolean isLinearVideo(Video video)
    {
        return video.checkVideoType("linear") && AppStateData.INSTANCE.isLinearSupported();
    }

    /**
     * Puts the fragment into R.id.rootLayout under the given tag. When addToBackStack is set, the
     * back-stack entry gets a null name, not the tag.
     */
    public void addRootFragment(Fragment fragment, boolean addToBackStack, String tag)
    {
        BackStackRecord fragmentTransaction = new BackStackRecord(C());
        fragmentTransaction.h(R.id.rootLayout, fragment, tag, 1);

        if (addToBackStack)
        {
            fragmentTransaction.d(null);
        }

        fragmentTransaction.f();
    }

    /**
     * A SearchFragment marks a pending content reload so openVideo later hides the header. replace
     * chooses j with a tag over b, which passes none. When addToBackStack is set, the entry is
     * named by the tag, so hasFragmentWithTag and popFragmentByTag can find it while it is on top.
     */
    public void showContentFragment(Fragment fragment, String tag, boolean replace, boolean addToBackStack) {
        if (fragment instanceof SearchFragment) {
            hasPendingContentReload = true;
        }

        BackStackRecord fragmentTransaction = new BackStackRecord(C());
        if (replace)
        {
            fragmentTransaction.j(R.id.content_layout, fragment, tag);
        }
        else
        {
            fragmentTransaction.b(R.id.content_layout, fragment);
        }
        if (addToBackStack)
        {
            fragmentTransaction.d(tag);
        }
        fragmentTransaction.e();

        // Collapses the video header to zero height and hides its shadow while the content screen
        // is shown. a0 and the player view model can later show the header again.
        videoHeaderView.getLayoutParams().height = 0;
        View headerView = headerShadowView;
        if (headerView != null)
        {
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares C().K() with zero. onSectionReselected uses it to decide whether to call C().Z().
     */
    public final boolean isBackStackEmpty() {
        return C().K() == 0;
    }

    /**
     * Prefers the count from the current section fragment's own s0() manager and falls back to
     * C().K() only when that is 0. Example: a section fragment whose child K() is 2 gives 2; with
     * child K() 0 and activity K() 1 it gives 1. scrollOrPopToTop branches on whether the result
     * is above 0.
     */
    public int getBackStackDepth()
    {
        int count = 0;

        if (currentSection != null && currentSection.getTitle() != null) {
            Fragment foundFrag = C().I(currentSection.getTitle());
            if (foundFrag != null) {
                count = foundFrag.s0().K();
            }
        }

        if (count == 0)
        {
            count = C().K();
        }

        return count;
    }

    /**
     * Looks the controller up in the service locator on every call instead of caching it.
     */
    public final RawItem getController()
    {
        return App.instance.services.getNavigationController();
    }

    /**
     * Closes the episode screen first, then pushes the section to the view model and the
     * controller. It does not change currentSection; only onSectionSelected sets that.
     */
    public void setCurrentSection(HeadersProvider section)
    {
        popFragmentByTag("BaseAssetsFragment");
        sectionViewModel.selectedSection.setValue(section);
        getController().selectSection(section);
    }

    /**
     * First calls c0(null, 1) on the target section fragment's s0() manager, then closes any
     * episode screen. A layout-only section opens the user's layout through UserLayoutOpener, and
     * only when the signed-in user holds a value in a; if it does not, nothing opens. Every other
     * section is handed to the controller with its group index.
     */
    public void openSection(HeadersProvider section, final int groupIndex)
    {
        if (section.getTitle() != null) {
            Fragment foundFrag = C().I(section.getTitle());
            if (foundFrag != null) {
                foundFrag.s0().c0(null, 1);
            }
        }

        popFragmentByTag("BaseAssetsFragment");

        if (section.isLayoutOnly())
        {
            Timber.d("openUserSectionAsLayout");
            s_2 user = UserSession.INSTANCE.getUser();
            UserLayoutOpener layoutOpener = new UserLayoutOpener(this);
            Object value = user.a;
            if (value != null)
            {
                layoutOpener.accept(value);
            }
        }
        else
        {
            getController().openSection(section, groupIndex);
        }
    }

    /**
     * True only when the back stack is non-empty and its top entry's name matches tag, as judged
     * by NonEmptyBackStackFilter, TopBackStackEntryMapper and TagMatcher. Entries lower in the
     * stack, and fragments added without a named entry, never match.
     */
    public boolean hasFragmentWithTag(String tag)
    {
        return s_2.h(C()).a(NonEmptyBackStackFilter.INSTANCE).f(TopBackStackEntryMapper.INSTANCE).f(FragmentManager.BackStackEntry::getName).a(new TagMatcher(tag)).e();
    }

    @Override
    public void refreshNavigation() {
        getController().refresh();
    }

    /**
     * Shows the video header again only when all of these hold: the activity's back stack is
     * empty, no PlaybackFragment sits in rootLayout, no link is being opened, and the current
     * section (or a null section when none is set) has a video header according to AppStateData.
     */
    @Override
    public void a0()
    {
        if (C().K() == 0 && !(C().H(R.id.rootLayout) instanceof PlaybackFragment) && !LinkOpener.isLinkActive())
        {
            if (AppStateData.INSTANCE.hasVideoHeader(currentSection != null ? currentSection.getSection() : null)) {
                playerViewModel.showHeader();
            }
        }
    }

    @Override
    public void resetNavigation() {
        getController().reset();
    }

    /**
     * True when R.id.section_content holds any EpisodeBaseFragment; openEpisodeAssets uses this to
     * close the old episode screen before showing a new one.
     */
    public boolean isEpisodeDetailShowing()
    {
        return C().H(R.id.section_content) instanceof EpisodeBaseFragment;
    }

    /**
     * Asks the API client for the user with every filter argument null; UserDataCallback receives
     * the result with a reference to this activity. The getAnalytics result is not used.
     */
    public void fetchUserData()
    {
        App.instance.services.getAnalytics();
        ((ApiClient) App.instance.services.api).fetchUser(null, null, null, null, new UserDataCallback(this));
    }

    /** Reads the signed-in account again (after an upgrade in the web pages). */
    @Override
    public void refreshAccount()
    {
        fetchUserData();
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause, while the activity is
     * registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearNotificationBadge(ClearBadgeEvent event)
    {
        getController().clearBadge();
    }

    /**
     * Acts only when the state crosses between offline and online, or when the last state is
     * UNDEFINED. Example after onCreate (isOffline true, UNDEFINED): a WIFI report takes the
     * online branch, removes the "offline" fragment and selects tab 0. An OFFLINE report also
     * runs, because UNDEFINED overrides the already-true isOffline. Repeating the same state later
     * does nothing.
     */
    public final void onNetworkStateChanged(NetworkType networkState)
    {

        if (networkState != NetworkType.OFFLINE)
        {
            Timber.d("goToOnline");

            if (isOffline || currentNetworkState == NetworkType.UNDEFINED)
            {
                Timber.d("Online");
                isOffline = false;

                removeFragmentByTag("offline");

                // Read into a local because onDestroy sets the field to null.
                MainTabBar tabBar = tabBarController;
                if (tabBar != null)
                {
                    tabBar.selectTab(0);
                }
            }
        }
        else
        {
            Timber.d("goToOffline");

            if (!isOffline || currentNetworkState == NetworkType.UNDEFINED)
            {
                Timber.d("Offline");

                isOffline = true;

                // The current page decides through OfflineWarningMapper whether the offline
                // section and toast appear; j(Boolean.TRUE) is the fallback value passed into that
                // chain.
                boolean showOfflineWarning = (Boolean) App.instance.services.getPageHistory().current().f(OfflineWarningMapper.INSTANCE).j(Boolean.TRUE);
                if (showOfflineWarning)
                {
                    LinkOpener.openSection("offline");
                    UiUtils.showToast(this, getString(R.string.whoops_offline) + getString(R.string.check_connection), Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * When getBackStackDepth is above 0, queues an o_2(null, -1, 1) action on the current section
     * fragment's s0() manager, but only when O0() is true for that fragment. When the depth is 0,
     * it acts on the first fragment in the section's s0().N(): when that is a GroupPagerFragment
     * with a ColumnPagerAdapter, the visible page is either scrolled to the top or reloaded.
     */
    public void scrollOrPopToTop()
    {
        if (getBackStackDepth() > 0) {  // pop back stack
            if (currentSection != null && currentSection.getTitle() != null) {
                Fragment foundFrag = C().I(currentSection.getTitle());
                if (foundFrag != null && foundFrag.O0()) {
                    FragmentManager childManager = foundFrag.s0();
                    childManager.A(childManager.new o_2(null, -1, 1), false);
                }
            }
        } else {    // scroll to top
            if (currentSection != null && currentSection.getTitle() != null) {
                Fragment foundFrag = C().I(currentSection.getTitle());
                if (foundFrag != null && !foundFrag.s0().N().isEmpty()) {
                    Fragment contentFrag = (Fragment) foundFrag.s0().N().get(0);
                    if (contentFrag instanceof GroupPagerFragment) {
                        GroupPagerFragment pagerFragment = (GroupPagerFragment) contentFrag;
                        if (pagerFragment.viewPager != null && pagerFragment.viewPager.getAdapter() instanceof ColumnPagerAdapter) {
                            ColumnPagerAdapter adapter = (ColumnPagerAdapter) pagerFragment.viewPager.getAdapter();
                            int currentPosition = pagerFragment.viewPager.getCurrentItem();
                            ColumnPageFragment fragmentAt = adapter.fragments.get(currentPosition);

                            if (fragmentAt != null) {
                                // A list that has children and a vertical scroll offset above 0
                                // goes back to position 0 through r0(0). Any other case, such as
                                // offset 0 or an empty list, reloads the page. Example: the user
                                // is already at offset 0, so tapping the tab again reloads the
                                // page.
                                if (fragmentAt.recyclerView != null && fragmentAt.recyclerView.getChildCount() > 0 && fragmentAt.recyclerView.computeVerticalScrollOffset() > 0) {
                                    fragmentAt.recyclerView.r0(0);
                                } else {
                                    fragmentAt.reload();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks each fragment in C().N() that implements ToolBarRefreshable to redraw its toolbar.
     * Fragments nested inside section fragments are not visited here.
     */
    @Override
    public void refreshToolBars()
    {
        if (C().N() != null) {
            for (Fragment frag : C().N()) {
                if (frag != null && frag instanceof ToolBarRefreshable) {
                    ((ToolBarRefreshable) frag).refreshToolBar();
                }
            }
        }
    }

    /**
     * Decides between a full reselect and a scroll-or-pop. By Java precedence, the condition is:
     * no current section, OR its fragment is missing, OR (the controller is not a TabsController
     * listing currentSection AND the section keys differ).
     */
    public void onSectionReselected(final HeadersProvider section, final int groupIndex)
    {
        Timber.d("onSectionReSelected %s", section);

        if (currentSection == null || C().I(currentSection.getTitle()) == null
                || !(getController() instanceof TabsController && currentSection != null
                && ((TabsController) getController()).sections.contains(currentSection))
                && !currentSection.getSection().equals(section.getSection()))
        {
            // Example: after a reset removed the section fragments, C().I returns null, so the tap
            // runs onSectionSelected in full instead of scrolling.
            skipSectionReselect = true;
        }

        if (skipSectionReselect)
        {
            // Cleared before the call so the forced full selection happens once per setting.
            skipSectionReselect = false;

            // An IllegalStateException from the fragment transactions is dropped, leaving the
            // screen as it was.
            try
            {
                onSectionSelected(section, groupIndex);
            }
            catch (IllegalStateException ignored)
            { }

            return;
        }

        // Same section tapped again: scroll the list or pop its inner screens, then pop the
        // activity's back stack once through C().Z() when it is not empty.
        scrollOrPopToTop();

        if (!isBackStackEmpty()) {
            C().Z();
        }
    }

    /**
     * Selects a section. A section without a link becomes currentSection: its fragment is shown,
     * the previous one hidden, and a new fragment is created and tagged with the title when none
     * exists. A section with a link is handed to LinkOpener when the link resolver approves, and
     * currentSection stays unchanged. Message lookups and the search flag are updated before
     * either path.
     */
    public void onSectionSelected(final HeadersProvider section, final int groupIndex)
    {
        Timber.d("onSectionSelected %s", section.getSection());

        // When MessageManager has messages for this section, a "messages" request is sent with the
        // section key as its "context" parameter; the empty handler discards the response.
        if (MessageManager.getInstance().hasMessages(section.getSection())) {
            String sectionName = section.getSection();
            ApiClient apiClient = (ApiClient) App.instance.services.api;
            RequestKey messagesKey = apiClient.keys.create("messages");
            ApiRequest request = apiClient.requests.build(messagesKey);
            request.params.put("context", String.valueOf(sectionName));
            apiClient.execute("messages", request, new EmptyResponseHandler());
        }

        // The pending reload from a search screen ends once no "SearchFragment" entry is on top of
        // the back stack.
        if (!hasFragmentWithTag("SearchFragment")) {
            hasPendingContentReload = false;
        }

        App.instance.services.getComScoreTracker();

        // Without a current section the tag "-" is looked up, which finds no fragment, so nothing
        // is hidden.
        String existingTag = currentSection != null ? currentSection.getTitle() : "-";

        FragmentManager fm = C();

        Fragment primaryFragment = fm.I(existingTag);

        boolean hasNoLink = TextUtils.isEmpty(section.getLink());

        if (hasNoLink)
        {
            currentSection = section;
            sectionViewModel.selectedSection.setValue(section);
            playerViewModel.setSection(section);
            // Showcase sections always hide the header; other sections show it only when
            // AppStateData says the section has a video header, and otherwise keep whatever state
            // it had.
            if (ItemsStyle.isShowcases(section)) {
                playerViewModel.hideHeader();
            }
            else if (AppStateData.INSTANCE.hasVideoHeader(section.getSection())) {
                playerViewModel.showHeader();
            }

            // Episode and search screens are closed before the new section fragment is looked up,
            // so they do not stay over it. Each pop only happens when that tag's entry is on top.
            popFragmentByTag("BaseAssetsFragment");
            popFragmentByTag("SearchFragment");
            Fragment secondaryFragment = fm.I(currentSection.getTitle());

            BackStackRecord ft = new BackStackRecord(fm);

            Timber.i("new section fragment loading: %s", currentSection.getTitle());

            if (primaryFragment != null)
            {
                Timber.i("hiding %s", primaryFragment);
                // Repeats the FragmentManager rule that a fragment can only be hidden through its
                // own manager. A fragment whose G manager differs from ft.q throws before op 4,
                // the hide logged above, is queued.
                FragmentManager attachedManager = primaryFragment.G;
                if (attachedManager != null && attachedManager != ft.q) {
                    throw new IllegalStateException(new StringBuilder("Cannot hide Fragment attached to a different FragmentManager. Fragment ")
                            .append(primaryFragment.toString()).append(" is already attached to a FragmentManager.").toString());
                }
                ft.c(new FragmentTransaction.Op(4, primaryFragment));
            }

            // When the new section is the old one, the same fragment gets the hide op queued first
            // and then this show op.
            if (secondaryFragment != null) {
                Timber.i("showing %s", secondaryFragment);

                if (secondaryFragment instanceof GroupSectionFragment) {
                    GroupSectionFragment groupSectionFragment = (GroupSectionFragment) secondaryFragment;
                    // An existing group section gets the new group index, and it reloads only for
                    // a nonzero index. Example: index 2 reloads; index 0 keeps the loaded content.
                    groupSectionFragment.groupIndex = groupIndex;
                    if (groupIndex != 0) {
                        groupSectionFragment.reloadGroup();
                    }
                }

                FragmentManager attachedManager = secondaryFragment.G;
                if (attachedManager != null && attachedManager != ft.q) {
                    throw new IllegalStateException(new StringBuilder("Cannot show Fragment attached to a different FragmentManager. Fragment ")
                            .append(secondaryFragment.toString()).append(" is already attached to a FragmentManager.").toString());
                }
                ft.c(new FragmentTransaction.Op(5, secondaryFragment));
            }
            else
            {
                Fragment frag = null;
                // Column layouts are used only on non-TV devices, and the fragment type depends on
                // the section key: "user" gives a profile, "search" and "search_social" give
                // search columns, "post" gives the create screen, and every other key gives
                // ColumnsFragment. The "post" screen does not receive the group index.
                if (ItemsStyle.isColumns(currentSection) && !App.instance.services.getDevice().isTv())
                {
                    switch (currentSection.getSection())
                    {
                        case "user":
                        {
                            frag = new UserProfileFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("section", currentSection);
                            args.putInt("group_index", groupIndex);
                            frag.H1(args);
                        }
                        break;
                        case "search":
                        case "search_social":
                        {
                            frag = new SearchColumnsFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("section", currentSection);
                            args.putInt("group_index", groupIndex);
                            frag.H1(args);
                        }
                        break;
                        case "post":
                        {
                            frag = new CreateContentFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("section", currentSection);
                            frag.H1(args);
                        }
                        break;
                        default:
                        {
                            frag = new ColumnsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("section", currentSection);
                            bundle.putInt("group_index", groupIndex);
                            frag.H1(bundle);
                        }
                        break;
                    }
                }
                else if (ItemsStyle.isShowcases(currentSection)) {
                    frag = new ShowcasesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("section", currentSection);
                    bundle.putInt("group_index", groupIndex);
                    frag.H1(bundle);
                }
                else
                {
                    // Fragments for plain sections get no "section" or "group_index" arguments in
                    // this method.
                    frag = App.instance.services.getDevice().isTv() ? new TvSectionFragment() : new SectionFragment();
                }
                Timber.i("creating and adding new fragment for section %1$s: %2$s", currentSection.getTitle(), frag);
                // Tagged with the section title, so later C().I(title) lookups in this class find
                // this fragment.
                ft.h(R.id.content_layout, frag, currentSection.getTitle(), 1);
            }
            ft.f();

        } else if (App.instance.services.getLinkResolver().shouldOpen(getApplicationContext(), section, true)) {
            LinkOpener.openUrl(section.getLink());
        }
    }

    /**
     * Covers rootLayout with the playlist picker. Both the tag and the back-stack entry name are
     * "addToPlayList", so hasFragmentWithTag matches it while it is on top. b_3 and c are set to
     * fade animation resources, and d and e are set to 0.
     */
    public void openAddToPlaylist(CODESObject object) {
        Fragment fragment = new AddToPlaylistFragment();
        Bundle args = new Bundle();
        args.putSerializable("param_object", object);
        fragment.H1(args);
        BackStackRecord ft = new BackStackRecord(C());
        ft.b_3 = com.connectsdk.R.anim.abc_fade_in;
        ft.c = com.connectsdk.R.anim.abc_fade_out;
        ft.d = 0;
        ft.e = 0;
        ft.j(R.id.rootLayout, fragment, "addToPlayList");
        ft.d("addToPlayList");
        ft.e();
    }

    /**
     * Adds the fragment inside the current section fragment's own view, through that fragment's
     * s0() manager. A view without an id gets a generated one first, because a container needs an
     * id. Nothing happens when there is no current section, no fragment for its title, or no view
     * T.
     */
    public void openChildFragment(Fragment fragment, String tag) {
        Timber.d("openAsChildFragment %s", fragment);

        if (currentSection != null && currentSection.getTitle() != null) {
            Fragment primaryFragment = C().I(currentSection.getTitle());
            if (primaryFragment != null)
            {
                if (primaryFragment.T != null) {
                    if (primaryFragment.T.getId() == View.NO_ID) {
                        primaryFragment.T.setId(View.generateViewId());
                    }

                    FragmentManager fm = primaryFragment.s0();
                    BackStackRecord ft = new BackStackRecord(fm);
                    ft.h(primaryFragment.T.getId(), fragment, tag, 1);
                    ft.d(tag);
                    ft.e();
                }
            }
        }
    }

    /** Shows a screen over the current section (the post preview); the same as openChildFragment. */
    public void showFragment(Fragment fragment, String tag) {
        openChildFragment(fragment, tag);
    }

    /**
     * Gate and dispatch for playing an episode. Non-playable videos get an access-denied message,
     * live videos outside their window get an explanatory dialog, a connected cast device gets a
     * cast fragment, and everything else goes to openVideo. The global radio button is hidden and
     * a RadioPlayer suspended before the live check.
     */
    public void openEpisode(Video video)
    {
        Timber.d("openEpisode");

        App.instance.services.getAnalytics();

        if (!BuildSettings.isPlayable(video))
        {
            UiUtils.showAccessDenied(this, 0);
            return;
        }

        setGlobalRadioVisible(false);

        if (RadioManager.getInstance() instanceof RadioPlayer) {
            RadioManager.getInstance().setSuspended(true);
        }

        if (video.isLive())
        {
            // Times are compared in whole seconds, and -1 marks a missing start or end. Example
            // with start 1000 and end 2000: now 500 or now 2500 is blocked, now 1500 plays. An end
            // of -1 never blocks on the end side.
            int currentTime = (int) (System.currentTimeMillis() / 1000L);
            if (currentTime < video.getLiveStartTime().intValue() ||
                    (currentTime > video.getLiveEndTime().intValue() && video.getLiveEndTime().intValue() >= 0))
            {
                String message = "";

                // start and end time available
                if (video.getLiveStartTime().intValue() > -1 && video.getLiveEndTime().intValue() > -1) {
                    message = getString(R.string.live_stream_available_between,
                            UiUtils.formatTime(video.getLiveStartTime().intValue()),
                            UiUtils.formatTime(video.getLiveEndTime().intValue()));
                }
                // no end time but start time
                else if (video.getLiveStartTime().intValue() > -1)
                {
                    message = getString(R.string.live_stream_available_after, UiUtils.formatTime(video.getLiveStartTime().intValue()));
                }
                // only end time available
                else if (video.getLiveEndTime().intValue() > -1)
                {
                    message = getString(R.string.live_stream_ended);
                }

                UiUtils.showMessageDialog(this, R.string.hey, message);
                return;
            }
        }

        // Casting is used when a device is connected and the video either has no DRM or has a
        // non-empty cast URL.
        if (App.instance.services.getCastManager().isConnected() && (!video.getDrmEnabled() || video.getCastUrl().length() > 0))
        {
            Timber.d("connect sdk connected");

            // Linear videos auto-play when cast and are also passed to openVideo, which feeds the
            // header player. The cast fragment replaces rootLayout with an unnamed back-stack
            // entry.
            final boolean autoPlay = isLinearVideo(video);

            Fragment fragment = App.instance.services.getCastManager().createCastFragment(video, autoPlay);
            showRootFragment(fragment, true, null);

            if (autoPlay)
            {
                openVideo(video);
            }

            playerViewModel.hideHeader();
        }
        else
        {
            openVideo(video);
        }
    }

    /**
     * Opens an episode's detail screen. TV devices use EpisodeAssetsFragment, the alternate layout
     * uses EpisodeDetailFragment, and the rest use EpisodeFragment; each receives the video under
     * "param_episode". The screen goes into section_content under the tag "BaseAssetsFragment",
     * which is the tag the rest of the class pops.
     */
    public void openEpisodeAssets(Video video) {
        if (video == null) return;

        Timber.d("openEpisodeAssetFragment");

        if (!BuildSettings.isPlayable(video))
        {
            UiUtils.showAccessDenied(this, 0);
            return;
        }

        Fragment fragment = null;
        if (App.instance.services.getDevice().isTv())
        {
            fragment = new EpisodeAssetsFragment();
            Bundle args = new Bundle();
            args.putSerializable("param_episode", video);
            fragment.H1(args);
        }
        else if (useAlternateLayout)
        {
            fragment = new EpisodeDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("param_episode", video);
            fragment.H1(args);
        }
        else
        {
            fragment = new EpisodeFragment();
            Bundle args = new Bundle();
            args.putSerializable("param_episode", video);
            fragment.H1(args);
        }

        // An episode screen already showing is popped first, so opening one episode from another
        // does not pile screens up.
        if (isEpisodeDetailShowing())
        {
            popFragmentByTag("BaseAssetsFragment");
        }

        showSectionFragment(fragment, true, "BaseAssetsFragment");

        // open the video
        if (video.getIsPostVideoRedirect() != null && video.getIsPostVideoRedirect()) {
            video.setIsPostVideoRedirect(Boolean.FALSE);
            openEpisode(video);
        }
    }

    /**
     * Three playback routes. Linear videos go to the header player, possibly switching sections.
     * Videos that BuildSettings marks as simple playback get a SimplePlaybackFragment over
     * rootLayout. Everything else starts PlaybackActivity. Every route posts VideoOpenEvent first
     * and clears the active-link flag at the end.
     */
    public final void openVideo(Video video)
    {
        Timber.d("openVideo %s", video);

        EventBus.getDefault().post(new VideoOpenEvent());
        App.instance.services.getAdTracker();

        boolean autoPlay = isLinearVideo(video);
        String targetSection = null;
        if (autoPlay)
        {
            App.instance.services.getPlaybackState().setVideo(video);

            boolean isSectionChanged;
            if (currentSection != null)
            {
                LiveData appState = AppStateData.INSTANCE;
                String oldSection = currentSection.getSection();
                // Picks the section that should play a linear video: the current section when it
                // is in the channel group's section ids, otherwise the first id. Example: current
                // "kids" with ids ["news", "kids"] stays on "kids" and marks no switch; current
                // "movies" moves to "news" and marks the switch.
                Object sectionIds = s_2.h((AppState) appState.getValue()).f(AppState::getChannelGroup).f(SectionGroup::getSectionIds).f(k.c.y.a::B1).a;
                List list = (List) ((n2) (sectionIds == null ? k.c.y.a.Y() : sectionIds)).g(d0.c());
                if (oldSection != null && list.contains(oldSection)) {
                    targetSection = oldSection;
                } else if (!list.isEmpty()) {
                    targetSection = (String) list.get(0);
                }
                if (!currentSection.getSection().equals(targetSection))
                {
                    playerViewModel.setSectionSwitched(true);
                    LinkOpener.navigate("section", targetSection);
                    isSectionChanged = true;
                }
                else {
                    playerViewModel.setSectionSwitched(false);
                    isSectionChanged = false;
                }
            }
            else
            {
                playerViewModel.setSectionSwitched(false);
                isSectionChanged = false;
            }

            boolean fragmentClosed;
            // fragmentClosed becomes true when a search or episode screen was popped from the top.
            // Only then is the section restored and the header update possibly skipped.
            if (popFragmentByTag("SearchFragment"))
            {
                popFragmentByTag("BaseAssetsFragment");
                fragmentClosed = true;
            }
            else
            {
                fragmentClosed = popFragmentByTag("BaseAssetsFragment");
            }

            boolean updateHeader = true;
            if (fragmentClosed)
            {
                String oldSection = currentSection.getSection();

                Timber.d("openOrRestoreSection");

                // oldSection is read from currentSection itself, so this comparison picks the
                // branch that passes currentSection back to the player view model.
                if (oldSection.equalsIgnoreCase(currentSection.getSection()))
                {
                    playerViewModel.setSection(currentSection);
                }
                else
                {
                    n2 sections = k.c.y.a.B1(SettingsStore.getSections());
                    Object section = ((b2) ((b2) sections).a(new SectionMatcher(oldSection))).c().a;
                    if (section != null)
                    {
                        getController().selectSection((HeadersProvider) section);
                    }
                }

                Video currentVideo = playerViewModel.currentVideo.getValue();
                // The header is left alone when it already shows this exact video and no search
                // reload is pending. With a pending reload it is hidden, but the update below
                // still runs.
                if (currentVideo != null && currentVideo.equals(video) && !hasPendingContentReload) {
                    updateHeader = false;
                }
                else if (hasPendingContentReload) {
                    playerViewModel.hideHeader();
                }
            }

            if (updateHeader)
            {
                // The header gets the video and its thumbnail, when the URL is non-empty, before
                // updateVideo, which is told whether a section switch happened.
                VideoHeaderFragment headerFragment = videoHeaderFragment;
                if (headerFragment != null)
                {
                    Timber.d("updateVideo %s", video);
                    headerFragment.video = video;
                    if (!TextUtils.isEmpty(video.getThumbnailUrl()))
                    {
                        App.instance.services.getImageLoader().load(video.getThumbnailUrl(), headerFragment.thumbnailView);
                    }
                    videoHeaderFragment.updateVideo(isSectionChanged);
                }
            }
        }
        else if (BuildSettings.isSimplePlayback(video))
        {
            boolean hasEpisodeDetail = C().H(R.id.section_content) instanceof EpisodeBaseFragment;
            if (hasEpisodeDetail)
            {
                popFragmentByTag("BaseAssetsFragment");
            }

            // Any earlier simple player is removed so only one tagged "SimplePlaybackFragment"
            // exists. The new one is added without a back-stack entry, so back presses do not pop
            // it; onNewIntent removes it by tag.
            removeFragmentByTag("SimplePlaybackFragment");

            playerViewModel.hideHeader();

            App.instance.services.getPlaybackState().setVideo(video);

            BackStackRecord ft = new BackStackRecord(C());

            Fragment fragment = new SimplePlaybackFragment();
            fragment.H1(PlaybackFragment.createArguments(video, 0, null, false));
            ft.h(R.id.rootLayout, fragment, "SimplePlaybackFragment", 1);
            ft.f();
        }
        else
        {
            playerViewModel.hideHeader();

            App.instance.services.getPlaybackState().setVideo(video);

            Intent intent = new Intent(this, PlaybackActivity.class);
            intent.putExtra("param_video", video);

            // Portrait is requested for videos with an aspect ratio of at most 1.0 on non-TV
            // devices. Example: 9:16 (0.5625) opens portrait, 16:9 (about 1.78) sends no
            // orientation extra.
            if (video.getAspectRatio() <= 1.0F && !App.instance.services.getDevice().isTv())
            {
                intent.putExtra("param_orientation", ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }

            startActivity(intent);
        }

        // Clearing the flag lets a0 show the header again later, since a0 requires no active link.
        if (LinkOpener.isLinkActive()) {
            LinkOpener.setLinkActive(false);
        }
    }

    /**
     * Pops the top entry only when its name equals tag. When C().E is true it returns false
     * without popping. The boolean matters to callers: openVideo uses it to tell whether a screen
     * was closed.
     */
    public boolean popFragmentByTag(String tag) {
        if (hasFragmentWithTag(tag))
        {
            if (C().E)
            {
                return false;
            }
            else
            {
                C().b0();
                return true;
            }
        }
        return false;
    }

    /**
     * Back press precedence, first match wins: overlay, navigation controller, a PlaybackFragment
     * in rootLayout, a visible web view, a search screen, the current section's inner back stack,
     * and finally the default behaviour.
     */
    @Override
    public void onBackPressed()
    {
        boolean visible = false;
        Timber.d("onBackPressed");

        if (App.instance.services.getOverlayManager() != null && App.instance.services.getOverlayManager().handleBack()) {
            return;
        }

        if (getController().onBackPressed()) {
            return;
        }

        Fragment fragment = C().H(R.id.rootLayout);
        if (fragment instanceof PlaybackFragment) {
            ((PlaybackFragment) fragment).handleBack();
            return;
        }

        // Leaving a login form without a deep link clears pending links. It does not consume the
        // press, which continues down the chain.
        if (fragment instanceof FormFragment && !LinkOpener.hasDeepLink() && "login".equalsIgnoreCase(((FormFragment) fragment).formType)) {
            LinkOpener.clear();
        }

        Fragment webFragment = C().I("WebViewFragment");
        if (webFragment != null) {
            // The web view takes the press only when O0() is true, N is false, and its view is
            // attached to a window and VISIBLE. It goes back in its history when it can; otherwise
            // it asks q0().C() to call Z().
            if (webFragment.O0() && !webFragment.N) {
                View view = webFragment.T;
                if (view != null && view.getWindowToken() != null && webFragment.T.getVisibility() == View.VISIBLE) {
                    visible = true;
                }
            }
            if (visible) {
                WebViewFragment webViewFragment = (WebViewFragment) webFragment;
                if (webViewFragment.webView.canGoBack()) {
                    webViewFragment.webView.goBack();
                } else if (webViewFragment.q0() != null) {
                    webViewFragment.q0().C().Z();
                }
                return;
            }
        }

        // Closing search also gives the current section back to the player view model, so the
        // header matches the section again.
        if (popFragmentByTag("SearchFragment")) {
            playerViewModel.setSection(currentSection);
            return;
        }

        if (currentSection != null && currentSection.getTitle() != null) {
            Fragment sectionFragment = C().I(currentSection.getTitle());
            playerViewModel.setSection(currentSection);
            // Pops one inner screen of the section fragment when its s0() manager has entries and
            // O0() is true; the view model receives the section even when nothing is popped.
            if (sectionFragment != null && sectionFragment.O0() && sectionFragment.s0().K() > 0) {
                sectionFragment.s0().b0();
                return;
            }
        }

        super.onBackPressed();
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event, not
     * necessarily the main thread.
     */
    @Subscribe
    public void onConnectivityChanged(ConnectivityEvent event)
    {
        onNetworkStateChanged(event.state);
    }

    /**
     * Finds the fragment by tag anywhere in C(), whether or not it has a back-stack entry, and
     * returns true only when one was found and its transaction built.
     */
    public boolean removeFragmentByTag(String tag)
    {
        Fragment fragment = C().I(tag);
        if (fragment != null)
        {
            BackStackRecord ft = new BackStackRecord(C());
            ft.i(fragment);
            ft.f();
            return true;
        }
        return false;
    }

    /**
     * Closes a TV menu that is on top. When a RowDetailFragment fills rootLayout, it also calls
     * C().c0(null, 1).
     */
    public void closeTvMenu() {
        popFragmentByTag("TVMenuFragment");

        Fragment rootFragment = C().H(R.id.rootLayout);
        if (rootFragment != null && rootFragment instanceof RowDetailFragment) {
            C().c0(null, 1);
        }
    }

    /**
     * A null fragment is ignored. Otherwise the fragment takes R.id.rootLayout under the given
     * tag, and the back-stack entry, when requested, gets a null name.
     */
    public void showRootFragment(Fragment fragment, boolean addToBackStack, String tag)
    {
        if (fragment != null)
        {
            BackStackRecord fragmentTransaction = new BackStackRecord(C());
            fragmentTransaction.j(R.id.rootLayout, fragment, tag);
            if (addToBackStack)
            {
                fragmentTransaction.d(null);
            }
            fragmentTransaction.f();
        }
    }

    /**
     * Needs R.id.section_content in the current layout and only logs when it is missing. The
     * back-stack entry is named by the tag so popFragmentByTag can close it. An
     * IllegalStateException from the transaction is logged and dropped.
     */
    public void showSectionFragment(Fragment fragment, boolean animate, String tag)
    {
        Timber.d("show %s", fragment);

        if (findViewById(R.id.section_content) != null) {
            try
            {
                BackStackRecord fragmentTransaction = new BackStackRecord(C());
                if (animate)
                {
                    fragmentTransaction.b_3 = com.connectsdk.R.anim.abc_fade_in;
                    fragmentTransaction.c = com.connectsdk.R.anim.abc_fade_out;
                    fragmentTransaction.d = 0;
                    fragmentTransaction.e = 0;
                }

                fragmentTransaction.h(R.id.section_content, fragment, tag, 1);
                fragmentTransaction.d(tag);
                fragmentTransaction.e();
            }
            catch (IllegalStateException exception)
            {
                Timber.e("Unable to show CODESMainActivity");
            }
        } else {
            Timber.w("R.id.section_content is null");
        }
    }

    /**
     * Shows the message as a MessageFragment through V1 with the tag "MessageFragment", carrying
     * the message under "param_message".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessageDialog(MessageEvent event)
    {
        Message message = event.message;
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_message", message);
        MessageFragment fragment = new MessageFragment();
        fragment.H1(bundle);
        fragment.V1(C(), "MessageFragment");
    }

    /**
     * Sets the radio icon when showing it and a radio manager exists, and posts the visibility
     * change to the UI thread. For a RadioPlayer, showing registers one state receiver and hiding
     * unregisters it. Setting the receiver to null lets the next show register again, and the null
     * check stops a second registration.
     */
    public void setGlobalRadioVisible(boolean visible)
    {
        Timber.d("showGlobalRadioButton: %s", visible);

        if (visible && RadioManager.getInstance() != null)
        {
            ImageView iconView = findViewById(R.id.global_radio_icon);
            int iconResId = RadioManager.getInstance().getIconRes();
            if (iconView != null) {
                iconView.setImageResource(iconResId);
            }
        }

        runOnUiThread(new RadioIconVisibilityRunnable(this, visible));

        // listen for radio state changes
        if (RadioManager.getInstance() != null && RadioManager.getInstance() instanceof RadioPlayer) {
            if (visible) {
                RadioPlayer radioPlayer = (RadioPlayer) RadioManager.getInstance();
                Timber.d("register radio service receiver");
                if (radioPlayer.stateReceiver == null) {
                    radioPlayer.stateReceiver = radioPlayer.new StateReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.prinorix.radio.action_radio_state_changed");
                    filter.addAction("com.prinorix.radio.RadioSettings.LOGOUT");
                    filter.addAction("com.prinorix.radio.RadioSettings.PERMISSION_DENIED");
                    filter.addAction("com.prinorix.radio.RadioSettings.INTERRUPTED");
                    // From API 33 a runtime receiver takes an export flag; RECEIVER_NOT_EXPORTED
                    // means it receives only broadcasts from this app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        registerReceiver(radioPlayer.stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(radioPlayer.stateReceiver, filter);
                    }
                }
            } else {
                RadioPlayer radioPlayer = (RadioPlayer) RadioManager.getInstance();
                Timber.d("unRegister radio service receiver");
                RadioPlayer.StateReceiver receiver = radioPlayer.stateReceiver;
                if (receiver != null) {
                    unregisterReceiver(receiver);
                    radioPlayer.stateReceiver = null;
                }
            }
        }
    }

    /**
     * Builds the screen. View models and their observers come first, then the lifecycle tracker
     * and permission handler, then a check that the app has finished starting. After that: the
     * controller layout, background transitions, optional trackers, consent, region, the update
     * check, the video header, its shadow, the channel connection, and test pages.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");

        sectionViewModel = new ViewModelProvider(this).get(SectionViewModel.class);
        playerViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);

        playerViewModel.headerVisibility.observe(this, new HeaderVisibilityObserver(this));
        playerViewModel.sectionChanges.observe(this, new SectionChangeObserver(this));
        playerViewModel.currentVideo.observe(this, new CurrentVideoObserver(this));

        getApplication().registerActivityLifecycleCallbacks(lifecycleTracker);

        tabBarController = new MainTabBar();
        permissionResults = new PermissionHandler(this);

        useAlternateLayout = (Boolean) style.f(StyleConfig::isAlternateLayout).j(Boolean.FALSE);

        useCompactLayout = (Boolean) style.f(StyleConfig::isCompactLayout).j(Boolean.FALSE);

        PreferenceStore.saveRefreshTime();

        // An app that has not finished initialising restarts through SplashActivity and finishes
        // this activity. The lifecycle callbacks registered above are still unregistered in
        // onDestroy.
        if (!App.instance.initialized.get())
        {
            Timber.w("preventing start of un-initialized app");

            SplashActivity.restart(this);
            finish();
            return;
        }

        if (App.instance.services.getOverlayManager() != null && App.instance.services.getOverlayManager().isEnabled()) {
            App.instance.services.getOverlayManager().attach(this, null);
        }

        setRequestedOrientation(App.instance.services.getDevice().isTv()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // The controller supplies the layout, and every findViewById below depends on it. The
        // layout must contain R.id.global_radio_icon and R.id.layout_video_header, since those
        // results are used without a null check.
        setContentView(getController().getLayoutId());
        getController().attach(this, this);

        View backgroundView = findViewById(R.id.background_first_layer);
        transitionState = new BackgroundTransition();

        LinkedList<TransitionDrawable> transitionDrawableList = new LinkedList<>();
        String backgroundColor = (String) style.f(new BackgroundColorResolver(this)).j(null);
        if (!TextUtils.isEmpty(backgroundColor))
        {
            UiUtils.setBackgroundColor(this, backgroundView, backgroundColor);
            // These backgrounds are cast to TransitionDrawable, so the background layer, toolbar
            // and tab bar views must carry TransitionDrawable backgrounds.
            transitionDrawableList.add((TransitionDrawable) backgroundView.getBackground());
        }
        if (findViewById(R.id.codes_tool_bar) != null) {
            transitionDrawableList.add((TransitionDrawable) findViewById(R.id.codes_tool_bar).getBackground());
        }
        if (findViewById(R.id.tabBarBg) != null) {
            transitionDrawableList.add((TransitionDrawable) findViewById(R.id.tabBarBg).getBackground());
        }

        transitionState.drawables = transitionDrawableList;

        // Each optional tracker is skipped when its Integration is disabled in BuildSettings. A
        // tracker is created only when its config values are present and the ServiceLocator field
        // is still null, so a second activity reuses it.
        if (!BuildSettings.isDisabled(Integration.KOCHAVA))
        {
            Object kochavaId = config.f(AppConfig::getKochavaAppGuid).a;
            if (kochavaId != null)
            {
                ServiceLocator services = App.instance.services;
                if (services.kochavaTracker == null)
                {
                    services.kochavaTracker = new KochavaTracker();
                }
            }
        }

        if (!BuildSettings.isDisabled(Integration.COMSCORE))
        {
            String comScorePublisherId = (String) config.f(AppConfig::getComScorePublisherId).a(PublisherIdFilter.INSTANCE).j(null);
            String comScoreAppName = (String) config.f(AppConfig::getComScoreAppName).a(AppNameFilter.INSTANCE).j(null);

            if (!TextUtils.isEmpty(comScorePublisherId))
            {
                App.instance.services.getComScoreTracker();
                App.instance.services.getComScoreTracker();
            }
        }

        if (!TextUtils.isEmpty((String) config.f(AppConfig::getTrackingKey)
                .a(TrackingKeyFilter.INSTANCE)
                .j(null)))
        {
            App.instance.services.getTrackingService();
            App.instance.services.getTrackingService();
        }

        if (!BuildSettings.isDisabled(Integration.TUNE))
        {
            String tuneAdvertiserId = (String) config.f(AppConfig::getTuneAdvertiserId).j(null);
            String tuneConversionKey = (String) config.f(AppConfig::getTuneConversionKey).j(null);

            if (!TextUtils.isEmpty(tuneAdvertiserId) && !TextUtils.isEmpty(tuneConversionKey))
            {
                ServiceLocator services = App.instance.services;
                if (services.tuneTracker == null)
                {
                    services.tuneTracker = new TuneTracker();
                }
            }
        }

        OmsdkTracker tracker = (OmsdkTracker) App.instance.services.getOmsdkTracker();

        // The assignment inside the condition stores the config flag on the tracker before testing
        // it. Setup runs only when that flag is on, the tracker has not started, and tracking is
        // allowed; a missing AppState value counts as allowed.
        if ((tracker.enabled = (Boolean) SettingsStore.getConfig().f(AppConfig::isOmsdkEnabled).j(Boolean.FALSE)) && !tracker.started)
        {
            LiveData appState = AppStateData.INSTANCE;
            if (appState != null && (appState.getValue() != null ? ((AppState) appState.getValue()).isTrackingAllowed() : true))
            {
                tracker.started = true;
                Context trackerContext = tracker.context;
                f_2 sdk = h.j.a.a.a.a.a;
                Context applicationContext = trackerContext.getApplicationContext();
                h.i.e.x.f0.h_2.a(applicationContext, "Application Context cannot be null");
                // The sdk.a flag guards the one-time setup, which stores the application context,
                // screen density and window service in static fields under h.j.a.a.a.
                if (!sdk.a) {
                    sdk.a = true;
                    h.j.a.a.a.e.h_2 sessionRegistry = h.j.a.a.a.e.h_2.a();
                    h.j.a.a.a.b.a volumeProvider = new h.j.a.a.a.b.a();
                    Handler volumeHandler = new Handler();
                    sessionRegistry.d = new h.j.a.a.a.b.d(volumeHandler, applicationContext, volumeProvider, sessionRegistry);
                    h.j.a.a.a.e.c.f.a_4 = applicationContext.getApplicationContext();
                    h.j.a.a.a.h.a.c = applicationContext.getResources().getDisplayMetrics().density;
                    h.j.a.a.a.h.a.a = (android.view.WindowManager) applicationContext.getSystemService("window");
                    h.j.a.a.a.e.e.b.a = applicationContext.getApplicationContext();
                }
                Timber.d("OMSDK Started: %s", h.j.a.a.a.a.a.a);
            }
        }

        if (!BuildSettings.isDisabled(Integration.BRIGHTDATA)
                && !TextUtils.isEmpty((String) config.f(AppConfig::getBrightZoneId).j(null)))
        {
            App.instance.services.getBrightData();
            Timber.i("startBrightSDK");
        }

        if (BuildSettings.isConsentEnabled())
        {
            // With consent enabled, the provider from the service locator is kept in
            // consentProvider and given fresh settings and a loader bound to this activity.
            ConsentManager consentManager = (ConsentManager) (consentProvider = App.instance.services.getConsentProvider());
            consentManager.settings = new h.i.a.a.a.y(null, Boolean.FALSE, Boolean.FALSE);
            consentManager.loader = new h.i.a.a.a.c(this, consentManager.settings);
        }

        LifecycleRegistry lifecycle = q;
        // The region observer is given the configured region and joins the lifecycle q only when a
        // region exists.
        Object region = sectionViewModel.config.f(AppConfig::getRegion).a;
        if (region != null) {
            App.instance.services.getRegionObserver().setRegion((String) region);
            lifecycle.addObserver(App.instance.services.getRegionObserver());
        }

        // Resetting to UNDEFINED makes onResume's comparison differ from any real state, so the
        // first resume always runs onNetworkStateChanged.
        currentNetworkState = NetworkType.UNDEFINED;
        isOffline = true;

        // The app-version check runs only while UpdateService is active and update checks are not
        // turned off. The listener is added only when indexOf does not find an equal one. The
        // request URI is built from the "get_app_versions" endpoint. The shared executor is
        // recreated when missing or shut down, because onDestroy submits a ShutdownTask to it.
        if (UpdateService.isActive() && !SettingsStore.isUpdateCheckDisabled())
        {
            AppVersionChecker updateChecker = AppVersionChecker.INSTANCE;
            AppVersionListener listener = new AppVersionListener(this);
            if (updateChecker.listeners.indexOf(listener) == -1)
            {
                updateChecker.listeners.add(listener);
            }
            UpdateRequest request = updateChecker.request;
            Endpoints endpoints = updateChecker.endpoints;
            RequestKey appVersionsKey = endpoints.keys.create("get_app_versions");
            URI newUri = URI.create(endpoints.urls.build(appVersionsKey).toUri().toString());
            Handler mainHandler = new Handler(Looper.getMainLooper());

            request.uri = newUri;

            ExecutorService executor = UpdateService.executor;
            if (executor == null || executor.isShutdown()) {
                UpdateService.executor = Executors.newFixedThreadPool(2);
            }
            UpdateService.executor.submit(new UpdateTask(mainHandler, request, true));
        }

        findViewById(R.id.global_radio_icon).setOnClickListener(new GlobalRadioClickListener(this));
        pageState = new PageTracker();
        getController().initViews();

        // A deep link present at creation leads to one MessageManager refresh in onResume.
        pendingChannelRefresh = LinkOpener.hasDeepLink();

        videoHeaderView = findViewById(R.id.layout_video_header);

        Timber.d("initVideoHeader");

        // The header is moved down by the style's offset, 0 when the style gives none.
        videoHeaderView.setY(((Integer) style.f(StyleConfig::getVideoHeaderOffset).j(0)).intValue());

        // A header fragment already restored under "VideoHeaderFragment" is kept, and no new one
        // is created; the device type picks the TV or mobile header.
        if (C().I("VideoHeaderFragment") == null)
        {
            videoHeaderFragment = App.instance.services.getDevice().isTv()
                    ? new TvVideoHeaderFragment()
                    : new MobileVideoHeaderFragment();

            BackStackRecord ft = new BackStackRecord(C());
            ft.j(videoHeaderView.getId(), videoHeaderFragment, "VideoHeaderFragment");
            ft.e();
        }

        headerShadowView = findViewById(R.id.view_header_shadow);
        // The shadow is shown unless the style hides it. It is placed at the header's Y plus its
        // height and gets the style's colour as a drawable. Its height is the style value
        // converted to pixels and then adjusted by ShadowSpreadApplier using the spread, 0 when
        // unset.
        if (headerShadowView != null && !(Boolean) style.f(StyleConfig::isHeaderShadowHidden).j(Boolean.FALSE))
        {
            if (headerShadowView != null)
            {
                headerShadowView.setVisibility(View.VISIBLE);
            }
            headerShadowView.setY(videoHeaderView.getY() + videoHeaderView.getHeight());
            headerShadowView.setBackground((Drawable) style
                    .f(StyleConfig::getHeaderShadowColor)
                    .f(ShadowDrawableMapper.INSTANCE)
                    .j(null));
            ViewGroup.LayoutParams layoutParams = headerShadowView.getLayoutParams();
            float headersScrollShadowSpread = (Float) style.f(StyleConfig::getHeaderShadowSpread).j(0.0F);
            layoutParams.height = (Integer) style
                    .f(StyleConfig::getHeaderShadowHeight)
                    .f(DimensionToPixels.INSTANCE)
                    .f(new ShadowSpreadApplier(headersScrollShadowSpread))
                    .j(0);
        }
        else
        {
            if (headerShadowView != null)
            {
                headerShadowView.setVisibility(View.GONE);
            }
        }

        Timber.d("try Update TV Channel");
        // The channel service gets a new client built from the service locator's context, which
        // must not be null or this throws IllegalArgumentException, and then connects. onDestroy
        // closes that connection.
        ChannelService contentChannelService = (ChannelService) App.instance.services.getChannelModule().channelService;
        Context context = App.instance.services.context;
        h.b.a.a.h_2 params = new h.b.a.a.h_2(true, false, null);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        contentChannelService.client = new h.b.a.a.c(params, context, contentChannelService);
        contentChannelService.connect();

        Object appConfig = SettingsStore.getConfig().a;
        // Ads are touched only when placements are enabled and this is not the first launch.
        if (appConfig != null && ((AppConfig) appConfig).isPlacementsEnabled() && !PreferenceStore.isFirstLaunch())
        {
            App.instance.services.getAdTracker();
        }

        if (BuildSettings.TEST_INFO_PAGE.intValue() > 0)
        {
            Info info = new Info();
            info.setPrimaryId("10000001");
            info.setId("10000001");
            info.setDescription("This is a test info page with a description");
            info.setBrief("This is a test info page with a description");
            info.setName("Test Info Page");
            info.setThumbnailUrl("http://cdnbakmi.kaltura.com/p/513551/sp/51355100/thumbnail/entry_id/0_cu8y7l14/version/0/width/1280/height/720");
            info.setCategory("Action");
            info.setThumbnailFormat("widescreen");
            info.setAgeRestricted(Boolean.FALSE);
            Object testInfo = s_2.h(info).a;
            if (testInfo != null)
            {
                handler.postDelayed(new OpenInfoRunnable((Info) testInfo), 5000L);
            }
        }
        else if (BuildSettings.TEST_REQUEST_LEVEL.intValue() > 0)
        {
            String path = "request://api.kidsapp.example%2Fdumpheaders%3F%26version%3D12.0";
            if (BuildSettings.TEST_REQUEST_LEVEL.intValue() > 2)
            {
                path = "request://%7B%22definition%22%3A%20%7B%22method%22%3A%20%22GET%22%2C%20%22endpoint%22%3A%20%22dumpheaders%22%2C%20%22type%22%3A%20%22dump_headers%22%2C%20%22parameters%22%3A%20%7B%22version%22%3A%20%2212.0%22%2C%20%22platform%22%3A%20%22ios%22%2C%20%22device_type%22%3A%20%22handset%22%7D%2C%20%22title%22%3A%20%22Dump%20Headers%22%7D%7D";
            }
            else if (BuildSettings.TEST_REQUEST_LEVEL.intValue() > 1)
            {
                path = "request://%7B%22url%22%3A%20%22api.kidsapp.example%2Fdumpheaders%3F%26version%3D12.0%22%7D";
            }

            handler.postDelayed(new OpenRequestRunnable(path), 5000L);
        }
    }

    /**
     * Releases what onCreate and later calls set up: the overlay, the channel connection when one
     * exists, and the radio suspension and cast session when a radio manager exists. It also shuts
     * the update executor down through a ShutdownTask, stops the image loader, clears pending
     * links, drops lifecycle callbacks, update listeners and the radio receiver, and cleans up the
     * permission handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (App.instance.services.getOverlayManager() != null) {
            App.instance.services.getOverlayManager().onDestroy();
        }
        Timber.d("onDestroy");

        ChannelService contentChannelService = (ChannelService) App.instance.services.getChannelModule().channelService;
        Timber.d("End Connection");
        s_2 connection = contentChannelService.getConnection();
        ConnectionCloser closer = ConnectionCloser.INSTANCE;
        Object connectionValue = connection.a;
        if (connectionValue != null) {
            closer.accept(connectionValue);
        }

        if (RadioManager.getInstance() != null) {
            RadioManager.getInstance().setSuspended(false);
            App.instance.services.getCastManager().release();
        }

        Object appConfig = SettingsStore.getConfig().a;
        if (appConfig != null && ((AppConfig) appConfig).isPlacementsEnabled())
        {
            App.instance.services.getAdTracker();
        }

        // A missing or shut-down executor is replaced by a single thread so the ShutdownTask
        // always has somewhere to run.
        ExecutorService service = UpdateService.executor;
        if (service == null || service.isShutdown()) {
            UpdateService.executor = Executors.newSingleThreadExecutor();
        }
        UpdateService.executor.submit(new ShutdownTask());

        App.instance.services.getImageLoader().stop();

        LinkOpener.clear();

        tabBarController = null;

        getApplication().unregisterActivityLifecycleCallbacks(lifecycleTracker);
        // The shared update checker and the radio player let go of this screen.
        AppVersionChecker.INSTANCE.listeners.remove(new AppVersionListener(this));
        setGlobalRadioVisible(false);

        // Any progress dialog from a permission flow is dismissed and the handler's callback
        // cleared, so it holds no reference to this activity.
        PermissionHandler pm = permissionResults;
        ProgressDialog progressDialog = pm.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            pm.progressDialog = null;
        }
        pm.callback = null;
        permissionResults = null;

        AppStateData.INSTANCE.o(null);
    }

    /**
     * Passes a finished recording download to the permission handler; the log reads the episode id
     * from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadComplete(DownloadCompletedEvent event) {
        PermissionHandler pm = permissionResults;
        Timber.d("download for recording complete %s", event.getEpisode().getEpisode().getId());
        pm.onRecordingDownloaded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalRadioButtonRefresh(GlobalRadioEvent globalRadio)
    {
        setGlobalRadioVisible(globalRadio.visible);
    }

    /**
     * Only the "route_from_player" action carrying a CODESContentObject under "param_object" is
     * handled. The episode screen and the simple player are closed first, then LinkOpener opens
     * the object. Other intents are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && intent.getAction() != null && intent.getAction().equals("route_from_player"))
        {
            Serializable extra = intent.getSerializableExtra("param_object");
            if (extra instanceof CODESContentObject)
            {
                CODESContentObject object = (CODESContentObject) extra;

                boolean hasEpisodeDetail = C().H(R.id.section_content) instanceof EpisodeBaseFragment;
                if (hasEpisodeDetail)
                {
                    popFragmentByTag("BaseAssetsFragment");
                }

                removeFragmentByTag("SimplePlaybackFragment");

                LinkOpener.openObject(object);
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        Timber.d("onPause");

        LinkListener tabBar = tabBarController;
        if (tabBar != null)
        {
            tabBar.pause();
        }

        EventBus.getDefault().unregister(this);

        currentNetworkState = ((NetworkMonitor) App.instance.services.networkMonitor).state;
    }

    /**
     * Code 12 forwards the results to the handler's callback, code 13 goes to the recording flow,
     * and any other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHandler pm = permissionResults;
        switch (requestCode)
        {
            case 12: {
                PermissionHandler.Callback callback = pm.callback;
                pm.handleResult(grantResults, new PermissionResultForwarder(callback));
            }
            break;
            case 13: {
                pm.handleResult(grantResults, new RecordingPermissionResult(pm));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Removes every section fragment found by title, so the next selection creates fresh ones. It
     * then flags the next onResume to re-attach the controller and the next reselect to run in
     * full, and it resets the header and clears the player view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetAllSections(ResetSectionsEvent event)
    {
        for (HeadersProvider section : SettingsStore.getSections()) {
            Fragment foundFrag = C().I(section.getTitle());
            if (foundFrag != null) {
                Timber.d("RemoveFragment: %s", foundFrag);
                BackStackRecord ft = new BackStackRecord(C());
                ft.i(foundFrag);
                ft.e();
            }
        }

        isRefreshingSections = true;
        skipSectionReselect = true;

        if (videoHeaderFragment != null) {
            videoHeaderFragment.reset();
        }

        playerViewModel.hideHeader();
        playerViewModel.clear();
    }

    /**
     * Runs the checks that depend on being in front. Registration with EventBus comes after the
     * ResumeEvent post, so this activity never receives its own ResumeEvent. The method can return
     * early by restarting through SplashActivity.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        Timber.d("onResume");

        EventBus.getDefault().post(new ResumeEvent());

        Timber.i("Build info:\nApplicationId: com.example.kidsapp\nVersionCode: 15203\nAppStructure: APP_STRUCTURE_TABBED\nServices:google\nisDebug: false");

        // The tab bar gets this activity and becomes LinkOpener's listener while the activity is
        // in front; onPause pauses it.
        LinkListener tabBar = tabBarController;
        if (tabBar != null) {
            tabBar.activity = this;
            LinkOpener.setListener(tabBar);
        }

        App.instance.services.getAdTracker();

        // After onResetAllSections, the controller is attached again and the first tab selected,
        // so section fragments are created anew.
        if (isRefreshingSections)
        {
            isRefreshingSections = false;

            getController().attach(this, this);

            if (tabBarController != null)
            {
                tabBarController.selectTab(0);
            }
        }

        refreshNavigation();
        refreshToolBars();

        // Unlike onCreate, this creates the tracker without the Integration and config checks
        // whenever the field is null.
        ServiceLocator services = App.instance.services;
        if (services.tuneTracker == null)
        {
            services.tuneTracker = new TuneTracker();
        }

        // Runs only while UpdateService is active and the header view exists. Without a deep link,
        // a pending video request from launch parameters closes the episode screen first. Pending
        // links are processed 3 seconds later on the header view's queue.
        if (UpdateService.isActive() && videoHeaderView != null)
        {
            if (!LinkOpener.hasDeepLink())
            {
                CODESContentObject object = (Video) s_2.h(LinkOpener.getPendingLinks().peek())
                        .a(VideoRequestFilter.INSTANCE)
                        .f(RequestToVideo.INSTANCE)
                        .j(null);
                if (object != null && object.isFromLaunchParameters())
                {
                    object.isFromLaunchParameters();
                    popFragmentByTag("BaseAssetsFragment");
                }
            }

            config.f(AppConfig::isPlacementsEnabled).j(Boolean.FALSE);
            videoHeaderView.postDelayed(LinkOpener::processPending, 3000L);
        }

        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        Timber.i("checking connectivity...");
        // Example: paused while on WIFI, resumed while OFFLINE; the states differ, so the offline
        // branch runs and the new state is stored.
        NetworkType networkState = ((NetworkMonitor) services.networkMonitor).state;
        if (networkState != this.currentNetworkState)
        {
            onNetworkStateChanged(networkState);
            this.currentNetworkState = networkState;
        }

        // Restarts the app when it returns from the background after the cache lifetime. The
        // lifetime is the config TTL in seconds, otherwise BuildSettings.DEFAULT_REFRESH_INTERVAL.
        // A current video page can turn this off through RefreshOnResumeFlag. Example: TTL 600
        // gives 600000 ms, so a last refresh 700000 ms ago saves a new time and restarts; a stored
        // -1 never restarts.
        boolean wasInBackground = lifecycleTracker.appInBackground;
        lifecycleTracker.appInBackground = false;

        boolean refreshEnabled = (Boolean) services.getPageHistory().current().a(ObjectType.VIDEO::isTypeFor).f(ToVideo.INSTANCE).f(RefreshOnResumeFlag.INSTANCE).j(Boolean.TRUE);
        if (wasInBackground && refreshEnabled) {
            long currentTime = System.currentTimeMillis();

            Integer ttl = services.getConfigRepository().getCurrent().getCache().getTtl();
            long expirationOffset = ttl != null ? TimeUnit.SECONDS.toMillis(ttl.intValue()) : BuildSettings.DEFAULT_REFRESH_INTERVAL;
            long lastRefreshTime = PreferenceStore.getPreferences().getLong("last_refresh_time", -1L);
            if (lastRefreshTime != -1L && currentTime - lastRefreshTime > expirationOffset) {
                PreferenceStore.saveRefreshTime();
                SplashActivity.restart(this);

                return;
            }
        }

        // Skipped when the restart above returns first.
        if (pendingChannelRefresh)
        {
            pendingChannelRefresh = false;
            MessageManager.getInstance().refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowErrorDialog(ErrorEvent event)
    {
        UiUtils.showMessageDialog(this, R.string.not_premium_title, event.message);
    }

    /**
     * Adds this activity to C().l, creating the list when needed, and onStop removes it. On a cold
     * start while UpdateService is active, it runs the consent and authorisation flow, clears the
     * first-launch flag, stores the first launch time and fetches Firebase Installations id and
     * token unless FCM is disabled. isColdStart is then cleared, so later starts skip all of this.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        Timber.d("onStart");

        FragmentManager fm = C();
        if (fm.l == null)
        {
            fm.l = new ArrayList<>();
        }
        fm.l.add(this);

        App.instance.services.getAnalytics();

        HashMap<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("User State", UserSession.getUserState());
        propertyMap.put("Partner", "Android");

        App.instance.services.getAnalytics();
        if (App.instance.isColdStart && UpdateService.isActive())
        {
            if (requiresConsent)
            {
                // On the very first launch this block is skipped, because the first-launch flag is
                // cleared only after it, so the consent dialog can first appear on the second cold
                // start. A null consent state shows the dialog, a non-empty one authorises
                // directly, and an empty string does neither.
                if (!PreferenceStore.isFirstLaunch() && App.instance != null)
                {
                    if (PreferenceStore.getConsentState() == null) {
                        NoThanksListener noListener = NoThanksListener.INSTANCE;
                        ContinueListener yesListener = new ContinueListener(this);
                        AskLaterListener laterListener = AskLaterListener.INSTANCE;

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                        dialogBuilder.setTitle(UiUtils.formatTitle(getResources().getString(R.string.hey)));
                        dialogBuilder.a(R.string.request_opt_out);
                        dialogBuilder.setNegativeButton(R.string.no_thanks, noListener);
                        AlertController.b dialogParams = dialogBuilder.a;
                        dialogParams.k = dialogParams.a.getText(R.string.yes_continue);
                        dialogBuilder.a.l = yesListener;
                        dialogBuilder.setPositiveButton(R.string.ask_again_later, laterListener);
                        dialogBuilder.a.m = false;

                        AlertDialog optOutDialog = dialogBuilder.create();
                        optOutDialog.show();

                        UiUtils.styleDialog(optOutDialog);
                    }
                    else if (!TextUtils.isEmpty(PreferenceStore.getConsentState())) {
                        ((AuthServiceImpl) authService).authorize(this, authCallback);
                    }
                }
            }
            else
            {
                // Without consent, "device_id" is stored under "parentsEmailAddress" before
                // authorising.
                PreferenceStore.putString("parentsEmailAddress", "device_id");
                ((AuthServiceImpl) authService).authorize(this, authCallback);
            }

            if (PreferenceStore.isFirstLaunch()) {
                PreferenceStore.putBoolean("param_first_launch", false);
            }

            String launchTimeStamp = String.valueOf(System.currentTimeMillis());

            String existingStored = PreferenceStore.getString("param_launch_time_stamp", "-1");

            // "-1" marks no stored timestamp, so only the first launch's time is kept.
            if (existingStored.equals("-1")) {
                PreferenceStore.putString("param_launch_time_stamp", launchTimeStamp);
            }

            if (!(Boolean) SettingsStore.getConfig().f(AppConfig::isFcmDisabled).j(Boolean.FALSE))
            {
                FirebaseInstallations.getInstance().getId().addOnCompleteListener(new FcmInstallationIdListener(this));
                FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(new FcmInstallationTokenListener(this));
            }
        }

        App app = App.instance;
        app.isColdStart = false;

        String storeName = app.services.getConfigRepository().getCurrent().getDistribution().getStoreName();
        // The terms popup appears only for one store name, compared ignoring case, and only while
        // "accept_terms_popup" is true, which is its default. A missing terms URL is shown as an
        // empty string.
        if (storeName != null && storeName.equalsIgnoreCase("xiaomi") && PreferenceStore.getBoolean("accept_terms_popup", true))
        {
            String appName = getResources().getString(R.string.app_name);
            Object termsUrl = SettingsStore.getConfig().f(AppConfig::getTermsUrl).a;
            String tosUrl = (String) (termsUrl == null ? "" : termsUrl);

            UiUtils.showConfirmDialog(this, R.string.accept_terms_popup_title,
                    getResources().getString(R.string.accept_terms_popup_description, appName, tosUrl),
                    R.string.accept_terms_popup_exit, new ExitAppListener(this),
                    R.string.accept_terms_popup_continue, DismissListener.INSTANCE);
        }

        App.instance.services.getChannelModule();
    }

    /**
     * Removing this from C().l ends the listener registration made in onStart.
     */
    @Override
    public void onStop()
    {
        super.onStop();

        Timber.d("onStop");

        App.instance.services.getAnalytics();

        ArrayList<FragmentManager.m_2> fragmentManagerListener = C().l;
        if (fragmentManagerListener != null)
        {
            fragmentManagerListener.remove(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateToolBar(UpdateToolbarEvent event)
    {
        refreshToolBars();
    }

    @Override
    public void closeNavigation() {
        getController().close();
    }

    /**
     * Left empty without calling super, so nothing a superclass does here runs.
     */
    @Override
    public void onContentChanged()
    {
    }

    /**
     * Left empty without calling super, so nothing the superclass implementations would save here
     * is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    }

    /**
     * Registered on the Application, so it sees starts and stops of every activity in the app. It
     * counts them and raises appInBackground for this main activity; onResume reads the flag and
     * clears it.
     */
    public static class ActivityLifecycleTracker extends ActivityLifecycleAdapter
    {
        public int startedCount = 0;
        public boolean appInBackground = false;

        @Override
        public void onActivityStarted(Activity activity)
        {
            super.onActivityStarted(activity);

            startedCount++;
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
            super.onActivityStopped(activity);

            // The check reads the count before the decrement, so the flag is set only when the
            // count is already 0 as this activity stops. Example: a count of 0 sets the flag and
            // leaves -1; a count of 1 leaves the flag unchanged and goes to 0.
            if (activity instanceof CODESMainActivity && startedCount == 0)
            {
                appInBackground = true;
            }

            startedCount--;
        }
    }
}
