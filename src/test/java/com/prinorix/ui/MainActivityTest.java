/*
 * Drives the app from SplashActivity into CODESMainActivity with Robolectric and checks what the
 * user would see. startServer runs once per class: it edits the catalogue, serves it from a temp
 * file through ContentServer and sets content.base_url before the App reads it. Before each test,
 * start unregisters main screens left on the shared EventBus, signs out, clears LinkOpener, lets
 * the splash finish and builds the main screen from the Intent it started; stop tears it down.
 * await and idle pump the main looper on wall-clock time so asynchronous answers and fragment
 * transactions land. Tests then tap tabs, open links, post bus events or press Back and assert
 * fragments, views, started intents, dialogs and toasts.
 */
package com.prinorix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.app.App;
import com.prinorix.entity.Video;
import com.prinorix.entity.message.Message;
import com.prinorix.playback.PlaybackActivity;
import com.toongoggles.a.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.NetworkHolder;
import app.column.view.ColumnPageFragment;
import app.column.view.CreateContentFragment;
import app.core.api.network.NetworkType;
import app.core.data.SettingsStore;
import app.core.data.message.MessageManager;
import app.core.event.ClearBadgeEvent;
import app.core.event.ConnectivityEvent;
import app.core.event.ErrorEvent;
import app.core.event.GlobalRadioEvent;
import app.core.event.MessageEvent;
import app.core.event.ResetSectionsEvent;
import app.core.event.ui.UpdateToolbarEvent;
import app.core.player.header.MobileVideoHeaderFragment;
import app.core.session.UserSession;
import app.core.ui.playlist.AddToPlaylistFragment;
import app.core.ui.section.column.ColumnsFragment;
import app.core.ui.section.column.ShowcasesFragment;
import app.core.ui.social.SearchColumnsFragment;
import app.core.util.PreferenceStore;
import app.core.ui.web.form.FormFragment;
import app.navigation.LinkOpener;
import app.search.tabs.SearchFragment;
import app.server.ContentServer;
import app.tv.section.AvatarUpdateObserver;
import app.tv.section.SectionFragment;
import app.tv.section.ToolBarRefreshable;
import app.tv.section.TvSectionFragment;
import app.ui.episode.assets.list.EpisodeBaseFragment;
import app.ui.message.MessageFragment;
import app.ui.util.UiUtils;
import app.ui.social.HashTagFragment;
import app.ui.social.LeaderboardFragment;
import app.ui.social.NotificationsFragment;
import app.ui.social.PostFragment;
import app.ui.social.UserProfileFragment;
import org.greenrobot.eventbus.EventBus;

/** The main screen from the app's start, driven as a user drives it, on the service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tests can pause, resume or rebuild the screen; some tests replace it, and stop
     * always destroys the current one.
     */
    private ActivityController<CODESMainActivity> controller;
    private CODESMainActivity main;

    /**
     * The service's catalogue with a tab of each kind the main screen shows besides rows and
     * columns: the user's profile, search, a new post, showcases, a web page, and a grid of posts.
     * Started before the first App is made, which reads content.base_url.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // The path is relative to the working directory; the catalogue is changed only in memory
        // and written to a temp file, so the source file stays as it is.
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/app/server/catalogue.json"))).getAsJsonObject();
        JsonArray sections = catalogue.getAsJsonArray("sections");
        // the Shop's Payment button shows the signed-in user's avatar
        for (JsonElement section : sections) {
            // Only the section with id "shop" is changed; its nav must have a non-empty "left"
            // array, else get(0) throws.
            if ("shop".equals(section.getAsJsonObject().get("id").getAsString())) {
                section.getAsJsonObject().getAsJsonObject("nav").getAsJsonArray("left").get(0).getAsJsonObject()
                        .add("authenticated", JsonParser.parseString("{\"icon\": \"avatar_placeholder\", \"avatar\": true}"));
            }
        }
        // These come after the catalogue's own sections, so their tabs follow them; tap finds each
        // one by its title.
        sections.add(sectionJson("user", "Profile", "columns"));
        sections.add(sectionJson("search", "Search", "columns"));
        JsonObject post = sectionJson("post", "Post", "columns");
        // The post section gets a nav with empty left and right arrays.
        post.add("nav", JsonParser.parseString("{\"left\": [], \"right\": []}"));
        sections.add(post);
        sections.add(sectionJson("featured", "Featured", "showcases"));
        // A "rows" section that also carries a link; the web-link test taps it.
        JsonObject web = sectionJson("owls", "Owls", "rows");
        web.addProperty("link", "https://example.com/owls");
        sections.add(web);
        // A columns section whose single column is a grid from row "posts"; the grid-post test
        // opens its first item.
        sections.add(JsonParser.parseString("{\"id\": \"wall\", \"title\": \"Wall\", \"style\": \"columns\", \"columns\": [{\"title\": \"Posts\", "
                + "\"type\": \"grid\", \"endpoint\": \"get_row\", \"parameters\": {\"row_id\": \"posts\"}}]}"));
        // The server reads the catalogue from this file; start returns the base URL used as
        // content.base_url.
        Path file = Files.createTempFile("catalogue", ".json");
        Files.writeString(file, catalogue.toString());
        System.setProperty("content.base_url", new ContentServer(file).start());
    }

    /**
     * Builds one section with a single "New" list row from row_id "new", stored under "columns"
     * for the columns style and under "rows" otherwise; e.g. ("featured", "Featured", "showcases")
     * gives style "showcases" with a "rows" array.
     */
    private static JsonObject sectionJson(String id, String title, String style) {
        JsonObject row = JsonParser.parseString("{\"title\": \"New\", \"type\": \"list\", \"endpoint\": \"get_row\", \"parameters\": {\"row_id\": \"new\"}}").getAsJsonObject();
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject section = new JsonObject();
        section.addProperty("id", id);
        section.addProperty("title", title);
        section.addProperty("style", style);
        section.add(style.equals("columns") ? "columns" : "rows", rows);
        return section;
    }

    /**
     * Main screens that other test classes left resumed still hear the event bus (one bus in the
     * JVM) and would act on this test's events too: they stop listening first.
     */
    @SuppressWarnings("unchecked")
    private static void silenceOtherMainScreens() throws Exception {
        // EventBus keeps its subscribers in the private map typesBySubscriber; reflection reads it
        // because the bus offers no list of its subscribers.
        Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        Map<Object, ?> registered = (Map<Object, ?>) subscribers.get(org.greenrobot.eventbus.EventBus.getDefault());
        // unregister changes that map, so the loop walks a copy of its keys.
        for (Object subscriber : new ArrayList<>(registered.keySet())) {
            if (subscriber instanceof CODESMainActivity) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    /** The start as the user sees it: the splash, then the main screen it opens. */
    @Before
    public void start() throws Exception {
        // This runs first so that screens from earlier tests do not act on the events this start
        // causes.
        silenceOtherMainScreens();
        // UserSession and LinkOpener are singletons, so signing out and clearing links stop state
        // passing from one test to the next.
        UserSession.INSTANCE.logout();
        LinkOpener.clear();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash finishes by itself once its work is done; await gives it up to 5 s.
        await(splash.get()::isFinishing);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The main screen is then built from the splash's own Intent, so whatever it carries
        // reaches the screen as in the app.
        assertEquals(SplashActivity.MAIN_ACTIVITY, next.getComponent().getClassName());
        controller = Robolectric.buildActivity(CODESMainActivity.class, next).setup();
        main = controller.get();
        // the finished splash stops once the main screen shows
        splash.pause().stop().destroy();
        idle();
    }

    /** The screen goes as the app leaves it (so it hears no more events). */
    @After
    public void stop() {
        // The screen is torn down in lifecycle order, and the LinkOpener listener is cleared
        // because LinkOpener outlives the screen.
        controller.pause().stop().destroy();
        LinkOpener.setListener(null);
    }

    /** Runs the main looper until {@code done} holds (5 s at most). */
    static void await(BooleanSupplier done) {
        // The loop stops when done holds or when 5 s have passed, and it does not fail on a
        // timeout, so callers assert afterwards; Thread.yield lets other threads post their work.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Lets the service's answers and the fragment transactions through (half a second). */
    static void idle() {
        // The condition turns true only once 500 ms have gone by, so idle always pumps the looper
        // for the full half second.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    private ViewGroup tabs() {
        return main.findViewById(R.id.tabBarBg);
    }

    private void tap(String title) {
        // Tab titles are compared exactly; the first match is clicked and allowed to settle, and a
        // title with no tab fails the test.
        for (int i = 0; i < tabs().getChildCount(); i++) {
            View tab = tabs().getChildAt(i);
            if (title.equals(((TextView) tab.findViewById(R.id.tab_title)).getText().toString())) {
                tab.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private Fragment section(String title) {
        return main.C().I(title);
    }

    /** The page of the column titled {@code title} among the screens the fragment holds, once it shows its items. */
    private static ColumnPageFragment page(Fragment fragment, String title) {
        // A depth-first search through the child fragment managers that returns the first
        // ColumnPageFragment whose column has the title, or null.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ColumnPageFragment && title.equals(((ColumnPageFragment) child).column.getTitle())) {
                return (ColumnPageFragment) child;
            }
            ColumnPageFragment page = page(child, title);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** Taps the first item of the section's column titled {@code column}. */
    private void tapFirstItem(String section, String column) {
        // Waits until the page exists and its RecyclerView has laid out at least one item, since a
        // click needs a child view.
        await(() -> page(section(section), column) != null && page(section(section), column).recyclerView.getChildCount() > 0);
        page(section(section), column).recyclerView.getChildAt(0).performClick();
        idle();
    }

    private static Video video(String json) {
        return NetworkHolder.GSON.fromJson(json, Video.class);
    }

    /**
     * The dialog must use the standard android.R.id.message view; a dialog without one fails here
     * with a NullPointerException.
     */
    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void startShowsTheTabsTheFirstSectionAndTheVideoHeaderWithItsShadow() {
        // There is one tab for each configured section, the first is selected, and currentSection
        // is that same section object.
        assertEquals(SettingsStore.getSections().size(), tabs().getChildCount());
        assertEquals("Home", ((TextView) tabs().getChildAt(0).findViewById(R.id.tab_title)).getText().toString());
        assertTrue(tabs().getChildAt(0).isSelected());
        assertSame(SettingsStore.getSections().get(0), main.currentSection);
        assertTrue(section("Home") instanceof SectionFragment);
        assertTrue(section("Home").isVisible());

        // "home" is a section with the video header (config video_header_sections): shown 16:9, the
        // shadow under it, and the section screens leave its height free.
        assertTrue(main.C().I("VideoHeaderFragment") instanceof MobileVideoHeaderFragment);
        int width = main.getResources().getDisplayMetrics().widthPixels;
        assertEquals(View.VISIBLE, main.videoHeaderView.getVisibility());
        // The height is width × 9 / 16 in integer arithmetic, multiplied first: a width of 1080
        // gives 9720 / 16 = 607.
        assertEquals(width * 9 / 16, main.videoHeaderView.getLayoutParams().height);
        assertEquals(View.VISIBLE, main.headerShadowView.getVisibility());
        assertEquals(width * 9 / 16, (int) main.playerViewModel.videoHeaderHeight.getValue());
        // On a phone the screen asks for sensor portrait; the TV test expects landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, main.getRequestedOrientation());
        assertEquals("home", App.instance.services.navigation().currentScreen);
    }

    @Test
    public void eachSectionKindOpensItsScreenAndTheOldOneIsHidden() {
        // Each tap shows the section's screen and hides the previous one rather than removing it.
        tap("Community");
        assertTrue(section("Community") instanceof ColumnsFragment);
        assertTrue(section("Home").isHidden());
        // no video header on a section without one
        assertEquals(View.GONE, main.videoHeaderView.getVisibility());
        assertEquals(View.GONE, main.headerShadowView.getVisibility());

        tap("Profile");
        // The section id picks the screen: "user" opens a profile, "search" a search screen,
        // "post" a create screen, and the "showcases" style a showcase screen.
        assertTrue(section("Profile") instanceof UserProfileFragment);
        tap("Search");
        assertTrue(section("Search") instanceof SearchColumnsFragment);
        tap("Post");
        assertTrue(section("Post") instanceof CreateContentFragment);
        tap("Featured");
        assertTrue(section("Featured") instanceof ShowcasesFragment);
        tap("Leaderboard");
        assertTrue(section("Leaderboard") instanceof SectionFragment);
        assertTrue(section("Featured").isHidden());

        // back to the first tab: its screen is shown again (not made anew), with the header
        Fragment home = section("Home");
        tap("Home");
        assertSame(home, section("Home"));
        assertTrue(home.isVisible());
        assertEquals(View.VISIBLE, main.videoHeaderView.getVisibility());
    }

    @Test
    public void reselectingATabClosesTheScreenOpenInItsSection() {
        tap("Community");
        // The profile opens inside the shown section, on that section's own back stack, which then
        // holds one entry.
        LinkOpener.open("user", "u1");
        idle();
        Fragment community = section("Community");
        assertEquals(1, community.s0().K());
        assertTrue(community.s0().I("UserProfileFragment") instanceof UserProfileFragment);

        // Tapping the tab that is already selected empties its back stack and keeps the same
        // section screen.
        tap("Community");
        assertEquals(0, community.s0().K());
        assertSame(community, section("Community"));
        assertTrue(community.isVisible());
    }

    @Test
    public void aVideoPlaysOnlyWhenEntitledAndALiveOneOnlyInItsWindow() {
        // a row's item opens its detail screen, whose play button plays it in the player screen
        Video owl = video("{\"object_type\": \"video\", \"id\": \"v1\", \"primary_id\": \"v1\", \"name\": \"The Owl\", \"video_type\": \"episode\"}");
        LinkOpener.openObject(owl);
        idle();
        assertTrue(main.C().H(R.id.section_content) instanceof EpisodeBaseFragment);
        assertTrue(main.hasFragmentWithTag("BaseAssetsFragment"));
        // Opening the episode starts PlaybackActivity, and the video header is hidden meanwhile.
        main.openEpisode(owl);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v1", ((Video) player.getSerializableExtra("param_video")).getPrimaryId());
        assertEquals(View.GONE, main.videoHeaderView.getVisibility());

        // premium, signed out: refused, neither its detail screen nor the player opens
        main.C().Z();
        idle();
        // start left the user signed out, so a premium entitlement is refused with the
        // access_denied dialog.
        Video premium = video("{\"object_type\": \"video\", \"id\": \"v3\", \"primary_id\": \"v3\", \"name\": \"River Song\", \"entitlement\": \"premium\"}");
        LinkOpener.openObject(premium);
        idle();
        assertFalse(main.hasFragmentWithTag("BaseAssetsFragment"));
        assertEquals(main.getString(R.string.access_denied), latestDialogText());
        main.openEpisode(premium);
        // getNextStartedActivity hands out each started Intent once, so null means nothing new was
        // started since the last call.
        assertNull(shadowOf(main).getNextStartedActivity());

        // a live stream before its window: "available from", and no player
        long now = System.currentTimeMillis() / 1000;
        Video later = video("{\"object_type\": \"video\", \"id\": \"ch9\", \"primary_id\": \"ch9\", \"live\": true, \"live_start_time\": " + (now + 3600) + "}");
        main.openEpisode(later);
        assertEquals(main.getString(R.string.live_stream_available_after, UiUtils.formatTime((int) (now + 3600))), latestDialogText());
        // ... after its end
        Video ended = video("{\"object_type\": \"video\", \"id\": \"ch8\", \"primary_id\": \"ch8\", \"live\": true, \"live_end_time\": " + (now - 60) + "}");
        main.openEpisode(ended);
        assertEquals(main.getString(R.string.live_stream_ended), latestDialogText());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theAddToPlaylistOverlayAddsTheVideoToThePickedPlaylist() throws Exception {
        // The login callback is ignored; await polls until the session reports a signed-in user.
        UserSession.INSTANCE.login("lee@example.com", "secret2", result -> { });
        await(UserSession::isLoggedIn);
        Video fox = video("{\"object_type\": \"video\", \"id\": \"v2\", \"primary_id\": \"v2\", \"name\": \"The Fox\"}");
        // The overlay goes into rootLayout with the tag "addToPlayList" and lists the user's one
        // playlist, "My list".
        main.openAddToPlaylist(fox);
        idle();
        Fragment overlay = main.C().H(R.id.rootLayout);
        assertTrue(overlay instanceof AddToPlaylistFragment);
        assertTrue(main.hasFragmentWithTag("addToPlayList"));
        ViewGroup options = overlay.getView().findViewById(R.id.playlist_options);
        assertEquals(1, options.getChildCount());
        assertEquals("My list", ((TextView) options.getChildAt(0)).getText().toString());

        // Picking the playlist marks the video as added, removes the overlay and shows a toast
        // naming the playlist.
        options.getChildAt(0).performClick();
        idle();
        assertTrue(fox.isAddedToPlaylist());
        assertNull(main.C().H(R.id.rootLayout));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("My list"));
    }

    @Test
    public void backClosesSearchThenGoesToTheFirstTabAndTheHeaderComesBack() {
        tap("Community");
        // Search opens over the Community section in content_layout.
        LinkOpener.open("search");
        idle();
        assertTrue(main.hasFragmentWithTag("SearchFragment"));
        assertTrue(main.C().H(R.id.content_layout) instanceof SearchFragment);

        // the user leaves the search field, then presses Back
        View field = main.C().H(R.id.content_layout).getView().findFocus();
        // findFocus gives null when no view in the search screen holds focus.
        if (field != null) {
            field.clearFocus();
        }
        idle();
        // The first Back closes only the search screen and leaves Community ("social") current.
        main.onBackPressed();
        idle();
        assertFalse(main.hasFragmentWithTag("SearchFragment"));
        assertEquals("social", main.currentSection.getSection());

        // nothing open over the section: Back goes to the first tab, whose header shows again
        main.onBackPressed();
        idle();
        assertEquals("home", main.currentSection.getSection());
        assertTrue(tabs().getChildAt(0).isSelected());
        assertEquals(View.VISIBLE, main.videoHeaderView.getVisibility());

        // an episode's screen over Home: Back closes it, and the emptied back stack brings the header back
        LinkOpener.openObject(video("{\"object_type\": \"video\", \"id\": \"v1\", \"primary_id\": \"v1\", \"name\": \"The Owl\"}"));
        idle();
        // The header is hidden as an open detail screen hides it, so the Back below has to bring
        // it back.
        main.playerViewModel.hideHeader();
        main.onBackPressed();
        idle();
        assertEquals(0, main.C().K());
        assertEquals(View.VISIBLE, main.videoHeaderView.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void goingOfflineShowsTheOfflineSectionAndBackOnlineTheFirstTab() {
        // Going offline opens a section named "offline" and toasts the two strings joined
        // together.
        EventBus.getDefault().post(new ConnectivityEvent(NetworkType.OFFLINE));
        idle();
        assertTrue(section("offline") instanceof SectionFragment);
        assertEquals("offline", main.currentSection.getSection());
        assertEquals(main.getString(R.string.whoops_offline) + main.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast());

        // offline again: nothing more happens
        Fragment offline = section("offline");
        // A second OFFLINE leaves the same offline screen in place rather than making a new one.
        EventBus.getDefault().post(new ConnectivityEvent(NetworkType.OFFLINE));
        idle();
        assertSame(offline, section("offline"));

        // Back online, the offline screen is removed and the first section shows again.
        EventBus.getDefault().post(new ConnectivityEvent(NetworkType.WIFI));
        idle();
        assertNull(section("offline"));
        assertEquals("home", main.currentSection.getSection());
        assertTrue(section("Home").isVisible());
    }

    @Test
    public void aMessageEventShowsTheMessage() {
        Message message = NetworkHolder.GSON.fromJson("{\"id\": \"m9\", \"name\": \"New season\", \"duration\": 10, \"media\": {\"video_url\": \"/media/m3.mp4\"}}", Message.class);
        // The MessageFragment holds the very Message that was posted, not a copy.
        EventBus.getDefault().post(new MessageEvent(message));
        idle();
        MessageFragment shown = (MessageFragment) main.C().I("MessageFragment");
        assertSame(message, shown.message);
    }

    @Test
    public void anErrorEventShowsThePremiumErrorDialog() {
        // The error text becomes the dialog message, under the not_premium_title title.
        EventBus.getDefault().post(new ErrorEvent("Only for premium members"));
        idle();
        assertEquals("Only for premium members", latestDialogText());
        assertEquals(main.getString(R.string.not_premium_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void resettingAllSectionsMakesThemAnewAtTheNextResume() {
        // Community is opened first so that two section screens exist to be reset.
        tap("Community");
        Fragment home = section("Home");
        EventBus.getDefault().post(new ResetSectionsEvent());
        idle();
        // The reset removes every section screen, hides the header and clears the current video.
        assertNull(section("Home"));
        assertNull(section("Community"));
        assertEquals(View.GONE, main.videoHeaderView.getVisibility());
        assertNull(main.playerViewModel.currentVideo.getValue());

        // A pause and resume makes the sections anew: Home is a new instance and the first tab is
        // selected again.
        controller.pause().resume();
        idle();
        assertTrue(section("Home") instanceof SectionFragment);
        assertFalse(home == section("Home"));
        assertEquals("home", main.currentSection.getSection());
        assertTrue(tabs().getChildAt(0).isSelected());
    }

    @Test
    public void aSectionWithMessagesShowsABadgeOnItsTabUntilItIsCleared() {
        // started from a link: the app reads the service's messages ("home" has one)
        controller.pause().stop().destroy();
        LinkOpener.openDeepLink(Uri.parse("section://home"));
        controller = Robolectric.buildActivity(CODESMainActivity.class).setup();
        main = controller.get();
        await(() -> MessageManager.getInstance().hasMessages("home"));
        controller.pause().resume();
        idle();
        // Only the first tab ("home") shows a badge.
        View badge = tabs().getChildAt(0).findViewById(R.id.tab_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, tabs().getChildAt(1).findViewById(R.id.tab_badge).getVisibility());

        EventBus.getDefault().post(new ClearBadgeEvent());
        idle();
        assertEquals(View.GONE, badge.getVisibility());
        // The badge stays hidden after another resume, so the clear outlasts the screen's refresh.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void comingBackFromThePlayerOpensTheObjectItNames() {
        Video owl = video("{\"object_type\": \"video\", \"id\": \"v1\", \"primary_id\": \"v1\", \"name\": \"The Owl\"}");
        // newIntent with the action "route_from_player" and the object in "param_object" opens
        // that object's detail screen.
        controller.newIntent(new Intent("route_from_player").putExtra("param_object", owl));
        idle();
        EpisodeBaseFragment detail = (EpisodeBaseFragment) main.C().H(R.id.section_content);
        assertEquals("v1", detail.episode.getPrimaryId());
    }

    @Test
    public void resumeAfterTheContentWentStaleStartsAgainFromTheSplash() {
        // the app went to the background (the main screen stopped with no other screen started)
        controller.pause().stop();
        // last_refresh_time is set 700000 ms (700 s) back, and resuming then sends the user back
        // to the splash and finishes the main screen.
        PreferenceStore.getPreferences().edit()
                .putLong("last_refresh_time", System.currentTimeMillis() - 700_000L).apply();
        controller.start().resume();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLinkOpenedWhileTheScreenWasAwayOpensAfterResume() {
        // While the screen is paused the section link only waits: one link is pending until the
        // screen resumes.
        controller.pause();
        LinkOpener.openSection("shop");
        assertEquals(1, LinkOpener.getPendingLinks().size());
        controller.resume();
        // pending links are processed three seconds after the resume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
        assertEquals("shop", main.currentSection.getSection());
        assertTrue(LinkOpener.getPendingLinks().isEmpty());
    }

    /** A screen with a toolbar, counting the refreshes it is asked for. */
    public static class ToolbarScreen extends Fragment implements ToolBarRefreshable {
        int refreshed;

        @Override
        public void refreshToolBar() {
            refreshed++;
        }
    }

    @Test
    public void anUpdateToolbarEventRefreshesTheToolbarsOfTheShownScreens() {
        ToolbarScreen screen = new ToolbarScreen();
        // Added with no container and committed at once, so the screen is registered before the
        // event is posted; one event gives exactly one refresh.
        main.C().beginTransaction().add(screen, "toolbar").commitNow();
        EventBus.getDefault().post(new UpdateToolbarEvent());
        idle();
        assertEquals(1, screen.refreshed);
    }

    @Test
    public void aSectionsWebLinkOpensOutsideTheAppUnlessParentalControlsTurnedThatOff() {
        // With "YES" no browser is started and the external_disabled_alert toast shows.
        PreferenceStore.putString("enable_external", "YES");
        tap("Owls");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.external_disabled_alert), ShadowToast.getTextOfLatestToast());
        assertEquals("home", main.currentSection.getSection());

        // With "NO" the link opens as an ACTION_VIEW Intent; in both cases the current section
        // stays "home".
        PreferenceStore.putString("enable_external", "NO");
        tap("Owls");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/owls"), browser.getData());
        assertEquals("home", main.currentSection.getSection());
    }

    @Test
    public void aTrendingHashtagOpensItsPage() {
        tap("Community");
        // The first item of Community's "Trending" column opens a HashTagFragment for "h1"; its
        // title appears once its section has loaded.
        tapFirstItem("Community", "Trending");
        HashTagFragment page = (HashTagFragment) section("Community").s0().I("HashTagFragment");
        assertEquals("h1", page.hashTagId);
        await(() -> page.section != null);
        assertEquals("#owls", page.title);
    }

    @Test
    public void aPostInAGridOpensItsOwnScreen() {
        tap("Wall");
        // The first post in the Wall grid opens a PostFragment, which is found under the tag
        // "CommentsFragment".
        tapFirstItem("Wall", "Posts");
        PostFragment post = (PostFragment) section("Wall").s0().I("CommentsFragment");
        assertEquals("p1", post.postId);
        await(() -> post.section != null);
        assertEquals("Saw an owl today", post.title);
    }

    @Test
    public void aProfilesPointsOpenTheLeaderboardOverIt() {
        tap("Community");
        LinkOpener.open("user", "u1");
        idle();
        Fragment community = section("Community");
        UserProfileFragment profile = (UserProfileFragment) community.s0().I("UserProfileFragment");
        // The points view exists only once the profile has loaded, so the test waits for it before
        // clicking.
        await(() -> profile.pointsValueView != null);
        profile.pointsValueView.performClick();
        idle();
        // The leaderboard opens over the profile in the same child manager, while the current
        // section stays "social".
        LeaderboardFragment board = (LeaderboardFragment) community.s0().I("LeaderboardFragment");
        await(() -> board.section != null);
        assertEquals("leaderboard", board.section.getSection());
        assertEquals("social", main.currentSection.getSection());
    }

    @Test
    public void aNotificationsLinkOpensTheNotifications() {
        // A notifications link opened on the first tab puts NotificationsFragment over the Home
        // section.
        LinkOpener.openLink("section://notifications");
        idle();
        NotificationsFragment notifications = (NotificationsFragment) section("Home").s0().I("NotificationsFragment");
        assertEquals("notifications", notifications.section.getSection());
        assertEquals("Notifications", notifications.title);
    }

    /** On a TV the sections of rows show on the TV's section screen, its rows loaded. */
    @Test
    public void onATvTheRowsShowOnTheTvSectionScreen() throws Exception {
        // The phone screen from the @Before start is destroyed, the UI mode is set to television,
        // and start runs again from the splash; stop later destroys this new screen.
        controller.pause().stop().destroy();
        shadowOf((UiModeManager) App.instance.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        start();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());
        TvSectionFragment home = (TvSectionFragment) section("Home");
        // The TV section screen is ready once it holds three fragments.
        await(() -> home.fragments.size() == 3);
        assertEquals("home", home.section.getSection());
    }

    @Test
    public void backOnTheFirstTabWithNothingOpenLeavesTheApp() {
        // Back with nothing open on the first tab finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theGlobalRadioButtonShowsAndHidesAsTheAppAsks() {
        View radio = main.findViewById(R.id.global_radio_icon);
        // The global radio button starts hidden, and each GlobalRadioEvent sets it shown or hidden
        // by its flag.
        assertEquals(View.GONE, radio.getVisibility());
        EventBus.getDefault().post(new GlobalRadioEvent(true));
        idle();
        assertEquals(View.VISIBLE, radio.getVisibility());
        EventBus.getDefault().post(new GlobalRadioEvent(false));
        idle();
        assertEquals(View.GONE, radio.getVisibility());
    }

    @Test
    public void aLiveChannelPlaysInTheVideoHeaderOfItsChannelsSection() {
        tap("Community");
        // A live linear channel opened from Community switches to its section "home" and plays in
        // the header there.
        Video channel = video("{\"object_type\": \"video\", \"id\": \"ch1\", \"primary_id\": \"ch1\", \"name\": \"Kids Live\", \"live\": true, \"video_type\": \"linear\"}");
        main.openEpisode(channel);
        idle();
        // the channel group's section is "home": the app goes there, and the header plays the channel
        assertEquals("home", main.currentSection.getSection());
        assertTrue(main.playerViewModel.sectionSwitched);
        // The header and the view model hold the same Video instance; no player activity starts
        // and no link stays active.
        assertSame(channel, main.videoHeaderFragment.video);
        assertSame(channel, main.playerViewModel.currentVideo.getValue());
        assertEquals("Kids Live", main.videoHeaderFragment.titleView.getText().toString());
        assertEquals(View.VISIBLE, main.videoHeaderView.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(LinkOpener.isLinkActive());
    }

    @Test
    public void leavingTheSignInFormDropsTheLinksWaitingForIt() {
        // a screen that needs an account keeps its link for after the sign-in, then asks for it
        LinkOpener.prepare("upgrade");
        LinkOpener.open("loginregister");
        idle();
        FormFragment form = (FormFragment) main.C().H(R.id.rootLayout);
        assertEquals("login", form.formType);

        main.onBackPressed();
        idle();
        assertNull(main.C().H(R.id.rootLayout));
        assertTrue(LinkOpener.getPendingLinks().isEmpty());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aSectionMadeAnewAfterASignOutLeavesNoAvatarLoaderBehind() throws Exception {
        // After signing in, Shop is opened so its screens show the avatar button set up in
        // startServer; signing out then makes the sections anew.
        UserSession.INSTANCE.login("ann@example.com", "secret1", result -> { });
        await(UserSession::isLoggedIn);
        tap("Shop");
        // the sections go and are made anew
        UserSession.INSTANCE.logout();
        idle();

        // LiveData's observer map is private, so reflection reads the observers of
        // UserSession.currentUser; none may be an AvatarUpdateObserver whose fragment is no longer
        // added.
        Field observers = androidx.lifecycle.LiveData.class.getDeclaredField("observers");
        observers.setAccessible(true);
        for (Object observer : ((Map<?, ?>) observers.get(UserSession.currentUser)).keySet()) {
            assertFalse(observer instanceof AvatarUpdateObserver && !((AvatarUpdateObserver) observer).fragment.isAdded());
        }
    }

    @Test
    public void theRegisterFormShownAgainFromTheBackStackTakesItsTermsBox() {
        // The premium form opens over the register form; Back shows the register form again from
        // the back stack.
        LinkOpener.open("register");
        idle();
        LinkOpener.open("premium");
        idle();
        main.onBackPressed();
        idle();
        FormFragment form = (FormFragment) main.C().H(R.id.rootLayout);
        // The four fields are filled in order (name, email, password, password again) before the
        // box is ticked.
        form.fieldLayouts.get(0).setText("zoe");
        form.fieldLayouts.get(1).setText("zoe@example.com");
        form.fieldLayouts.get(2).setText("pw1");
        form.fieldLayouts.get(3).setText("pw1");
        // the box that shows, made last
        ((android.widget.CheckBox) form.checkBoxes.get(form.checkBoxes.size() - 1).first).performClick();
        // Ticking the last box on its own enables submit, which shows that the shown form reads
        // that box.
        assertTrue(form.submitButton.isEnabled());
    }
}
