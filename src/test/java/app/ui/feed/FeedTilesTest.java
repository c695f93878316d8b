/*
 * Robolectric tests that build a content row through FeedSupport, read its tile holders and check
 * which action buttons show, favourite toggling, continue-watching progress and what a tap opens.
 * Each test runs against the server started once for the class and a freshly started app. setUp
 * saves the stored user profile and style config so that tests can overwrite them through
 * profile() and SettingsStore.setStyle, and tearDown writes them back, clears the link listener
 * and logs out. The test object subscribes to the default EventBus, so favourites and recents
 * refresh events posted during a test land in fields that the test then waits on.
 */
package app.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;
import com.prinorix.ui.CODESMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.api.NetworkHolder;
import app.core.data.SettingsStore;
import app.core.data.nav.LinkListener;
import app.core.event.FavoritesRefreshEvent;
import app.core.event.RecentsRefreshEvent;
import app.core.player.WatchHistory;
import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.style.StyleBase;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.testing.FormsSupport;

/** Feed tiles of content rows on the service's stand-in: videos with their actions, continue watching, clicks. */
@RunWith(RobolectricTestRunner.class)
public class FeedTilesTest {
    /**
     * Saved in setUp and restored in tearDown, so a profile or style set by one test never reaches
     * the next.
     */
    private UserProfile profile;
    private StyleConfig style;
    /**
     * Events are appended in arrival order, so index 0 is the first toggle's event and index 1 the
     * second's.
     */
    private final List<FavoritesRefreshEvent> favourites = new ArrayList<>();
    /**
     * Links are stored as strings, but objects are stored as they arrive, so assertSame can check
     * that the tapped tile's own content was passed on.
     */
    private final List<Object> opened = new ArrayList<>();
    /**
     * Holds only the latest event and stays null until one arrives; JUnit 4 makes a new instance
     * for each test, so a test never sees an earlier test's value.
     */
    private RecentsRefreshEvent recents;

    /**
     * Runs once before any test in the class, so every test shares the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        FormsSupport.startServer();
    }

    @Before
    public void setUp() {
        // Runs before SettingsStore is read, so the saved profile and style are the ones the
        // started app holds.
        FormsSupport.startApp();
        profile = SettingsStore.getUserProfile().j(null);
        style = SettingsStore.getStyleConfig().j(null);
        // EventBus only accepts a subscriber that has @Subscribe methods; this class has two, one
        // for each event type.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops this finished instance from still collecting events that a later
        // test posts.
        EventBus.getDefault().unregister(this);
        SettingsStore.setUserProfile(profile);
        SettingsStore.setStyle(style);
        // Drops the listener that tapOnATileOpensItsItem installs; the other tests here never set
        // one.
        LinkOpener.setListener(null);
        // Logs out so that a signed-in session from a favourite test does not change tiles in the
        // next test.
        UserSession.INSTANCE.logout();
    }

    @Subscribe
    public void onRecents(RecentsRefreshEvent event) {
        recents = event;
    }

    @Subscribe
    public void onFavourites(FavoritesRefreshEvent event) {
        favourites.add(event);
    }

    /**
     * Replaces the stored profile, so the JSON in each test decides which tile actions are
     * switched on.
     */
    private static void profile(String json) {
        SettingsStore.setUserProfile(NetworkHolder.GSON.fromJson(json, UserProfile.class));
    }

    /**
     * The one-element array lets the callback lambda write a flag the method can poll; only the
     * callback having run is awaited, not the login having succeeded.
     */
    private static void login(String email, String password) {
        boolean[] done = new boolean[1];
        UserSession.INSTANCE.login(email, password, r -> done[0] = true);
        FormsSupport.await(() -> done[0]);
    }

    /**
     * The row with id "new": the tests expect "The Owl" at position 0 and the video with primary
     * id "v2" at position 1.
     */
    private static FeedSupport newEpisodes() {
        return FeedSupport.row("{\"title\":\"New episodes\",\"type\":\"list\",\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"new\"}}");
    }

    @Test
    public void videoTilesShowTheActionsTheProfileTurnsOn() {
        profile("{\"favorites_enabled\":true,\"share_enabled\":true}");
        FeedSupport feed = newEpisodes();

        VideoItem owl = feed.holder(0);
        assertEquals("The Owl", owl.titleView.getText().toString());
        assertEquals(View.VISIBLE, owl.favoriteButton.getVisibility());
        assertEquals(View.VISIBLE, owl.shareButton.getVisibility());
        // Download and add-to-playlist stay hidden because this profile's JSON does not name their
        // flags.
        assertEquals(View.GONE, owl.downloadButton.getVisibility());
        assertEquals(View.GONE, owl.addToPlaylistButton.getVisibility());
        // The progress bar's maximum comes from the item itself; it is 600 for this video and 620
        // for the one at position 1.
        assertEquals(600, owl.progressBar.getMax());
    }

    @Test
    public void downloadAndPlaylistFollowTheirFlags() {
        profile("{\"download_enabled\":true,\"add_to_playlist_enabled\":true}");
        FeedSupport feed = newEpisodes();

        VideoItem owl = feed.holder(0);
        assertEquals(View.VISIBLE, owl.downloadButton.getVisibility());
        assertEquals(View.VISIBLE, owl.addToPlaylistButton.getVisibility());
        // The mirror image of the previous test: only the two flags named here turn their buttons
        // on.
        assertEquals(View.GONE, owl.favoriteButton.getVisibility());
        assertEquals(View.GONE, owl.shareButton.getVisibility());
    }

    @Test
    public void favouriteTickKeepsTheVideoInTheUsersFavourites() {
        profile("{\"favorites_enabled\":true}");
        // Favouriting needs a signed-in user; without one the tap asks for sign-in, as the next
        // test shows.
        login("lee@example.com", "secret2");
        FeedSupport feed = newEpisodes();
        VideoItem fox = feed.holder(1);

        fox.favoriteButton.performClick();
        // The refresh event is posted only after the change has gone through the session, so the
        // test polls for it instead of asserting right after the click.
        FormsSupport.await(() -> !favourites.isEmpty());
        assertTrue(fox.favoriteButton.isChecked());
        assertTrue(favourites.get(0).mediaIds.contains("v2"));

        // A second tap unticks the box; a second event follows, and it must no longer list "v2".
        fox.favoriteButton.performClick(); // back as it was
        FormsSupport.await(() -> favourites.size() == 2);
        assertFalse(favourites.get(1).mediaIds.contains("v2"));
    }

    @Test
    public void favouriteTickSignedOutAsksToSignInAndSendsNothing() {
        profile("{\"favorites_enabled\":true}");
        FeedSupport feed = newEpisodes();
        VideoItem fox = feed.holder(1);

        fox.favoriteButton.performClick();
        // There is no event to wait for here, so settle lets any pending work finish before the
        // asserts.
        FormsSupport.settle();

        assertFalse(fox.favoriteButton.isChecked());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(favourites.isEmpty());
    }

    @Test
    public void limitedDetailsStyleLeavesSmallTilesWithoutActions() {
        profile("{\"favorites_enabled\":true,\"share_enabled\":true}");
        // The limited-details style hides the actions even though the profile turns favourite and
        // share on.
        SettingsStore.setStyle(StyleBase.fromJson("{\"general_show_limited_details\":true}", StyleConfig.class));
        FeedSupport feed = newEpisodes();

        VideoItem owl = feed.holder(0);
        assertEquals(View.GONE, owl.favoriteButton.getVisibility());
        assertEquals(View.GONE, owl.shareButton.getVisibility());
    }

    @Test
    public void liveTileOffersNoVideoOnDemandActions() {
        // All four flags are on, so any action that is still hidden on the live row is hidden
        // because the item is live.
        profile("{\"favorites_enabled\":true,\"share_enabled\":true,\"download_enabled\":true,\"add_to_playlist_enabled\":true}");
        FeedSupport feed = FeedSupport.row("{\"title\":\"Live\",\"type\":\"list\",\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"live\"}}");

        VideoItem channel = feed.holder(0);
        assertEquals(View.GONE, channel.downloadButton.getVisibility());
        assertEquals(View.GONE, channel.shareButton.getVisibility());
        assertEquals(View.GONE, channel.addToPlaylistButton.getVisibility());
        assertEquals(View.VISIBLE, channel.favoriteButton.getVisibility());
    }

    @Test
    public void liveChannelOnTheHomeScreenHasNoFavourite() {
        profile("{\"favorites_enabled\":true}");
        // The main screen is started and settled first; with its home section open, the same live
        // row as in the previous test hides the favourite button too.
        ActivityController<CODESMainActivity> main = Robolectric.buildActivity(CODESMainActivity.class).setup();
        FormsSupport.settle(); // the main screen opens its first section, "home"
        FeedSupport feed = FeedSupport.row("{\"title\":\"Live\",\"type\":\"list\",\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"live\"}}");

        VideoItem channel = feed.holder(0);
        assertEquals(View.GONE, channel.favoriteButton.getVisibility());
        // Takes the main activity through pause, stop and destroy so that it does not stay alive
        // after the test.
        main.pause().stop().destroy();
    }

    @Test
    public void continueWatchingTileShowsWhereTheVideoWasLeft() {
        login("lee@example.com", "secret2");
        FeedSupport watched = newEpisodes();
        // Position 1 of the "new" row; the tile below is checked for primary id "v2".
        Video fox = (Video) watched.adapter.getItem(1);
        // as the player leaves it: the position kept on the item and reported, the item in the recents
        WatchHistory.updatePosition(fox, 150_000);
        // The same 150 is what the continue-watching tile later shows as its progress.
        App.instance.services.api.reportProgress(fox, 150, 150, "m3u8", "avc", false);
        WatchHistory.add(fox);
        // Waits for the recents event that follows the history change, then settles so the recents
        // list is up to date before the row is built.
        FormsSupport.await(() -> recents != null);
        FormsSupport.settle();

        FeedSupport feed = FeedSupport.row(
                "{\"title\":\"Continue watching\",\"type\":\"recently_viewed\",\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"recents\"}}");

        ProgressItem tile = feed.holder(0);
        assertEquals("v2", tile.content.getPrimaryId());
        // 620 is this video's maximum, as opposed to 600 for the video at position 0.
        assertEquals(620, tile.progressBar.getMax());
        assertEquals(150, tile.progressBar.getProgress());
    }

    @Test
    public void tapOnATileOpensItsItem() {
        LinkOpener.setListener(new LinkListener() {
            {
                // An instance initializer fills the listener's inherited activity field with a
                // started plain activity when the anonymous class is created.
                activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            }

            @Override
            public boolean openLink(Uri link) {
                opened.add(link.toString());
                // Returning true reports the link as handled.
                return true;
            }

            @Override
            public boolean openObject(CODESContentObject object) {
                opened.add(object);
                return true;
            }

            @Override
            public void selectTab(int index) {
            }
        });
        FeedSupport feed = newEpisodes();
        VideoItem owl = feed.holder(0);

        // The click is handled synchronously, so the list can be checked straight away without
        // waiting.
        owl.itemView.performClick();

        assertEquals(1, opened.size());
        // assertSame requires the very object bound to the holder, not an equal copy.
        assertSame(owl.content, opened.get(0));
    }
}
