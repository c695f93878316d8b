/*
 * Robolectric tests of the player screen (PlaybackFragment) in three settings: added directly to a
 * host activity, held inside a ContainerFragment, and in PlaybackActivity opened from the main
 * screen. A class-wide OwnServer serves the catalogue from a stubs file and answers the favourite
 * and playlist calls, whose effects the tests read back over HTTP with get(). Before each test the
 * app starts, binding to PlaybackServiceImpl is routed to a fresh service's binder, and a new host
 * activity is made. Tests open a screen with open(), wait for asynchronous state with
 * FormsSupport.await, and run the main looper's clock with advance() for animations and docking.
 */
package app.playback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.entity.Video;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.playback.PlaybackActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.api.NetworkHolder;
import app.core.api.network.NetworkType;
import app.core.event.ConnectivityEvent;
import app.core.player.SimplePlaybackFragment;
import app.core.session.UserSession;
import app.core.ui.controls.PlaybackControlView;
import app.core.util.PreferenceStore;
import app.playback.events.CloseMiniPlayerEvent;
import app.playback.ui.container.ContainerFragment;
import app.playback.ui.state.PlaybackMode;
import app.testing.OwnServer;
import app.testing.FormsSupport;
import app.video.playback.VideoPlaybackController;

/** The player screen as the app holds it (in a page, in its own activity), on the player and content service stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    /**
     * Shared by every test in the class, started in the BeforeClass method and stopped in the
     * AfterClass method.
     */
    private static OwnServer server;
    /**
     * A new host activity is made before each test, so screens from one test do not carry over to
     * the next.
     */
    private AppCompatActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // a service of its own: the playlist test changes it
        server = new OwnServer(Paths.get("stubs/app/server/catalogue.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() {
        FormsSupport.startApp();
        // the playback service binds as the app's manifest declares it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackServiceImpl.class), new PlaybackServiceImpl().onBind(null));
        // The host is made only after the service route is set, so any screen opened in it binds
        // to the routed service.
        activity = FormsSupport.host();
    }

    /**
     * Parses with the app's own Gson instance, so JSON field names map to Video as they would in a
     * service response.
     */
    private static Video video(String json) {
        return NetworkHolder.GSON.fromJson(json, Video.class);
    }

    /**
     * A 600-second episode of show s1 with two meta entries; the tests expect "10:00" and "Forest
     * | Kids" to be derived from these values.
     */
    private static Video owl() {
        return video("{\"object_type\": \"video\", \"id\": \"v1\", \"primary_id\": \"v1\", \"name\": \"The Owl\","
                + " \"description\": \"Owls at night\", \"parent_id\": \"s1\", \"parent_type\": \"show\", \"video_type\": \"episode\","
                + " \"duration\": 600, \"playback_url\": \"http://localhost/media/v1.m3u8\","
                + " \"meta\": [{\"id\": \"m1\", \"name\": \"Forest\"}, {\"id\": \"m2\", \"name\": \"Kids\"}]}");
    }

    /** The page's player as the main screen adds it (full window mode, no list). */
    private PlaybackFragment open(Fragment screen, Video video) {
        // The arguments carry the item, start position 0, no list and false; commitNow attaches
        // the screen before this returns, so its views can be read at once.
        screen.H1(PlaybackFragment.createArguments(video, 0, null, false));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen, "SimplePlaybackFragment").commitNow();
        // Returns null for screens that are not a PlaybackFragment, such as ContainerFragment,
        // whose held player the caller must look up itself.
        return screen instanceof PlaybackFragment ? (PlaybackFragment) screen : null;
    }

    /** Runs the main looper's clock on (animations, the player's clock). */
    private static void advance(long millis) {
        // idleFor runs every task posted to the main looper that falls due within the window; for
        // example, advance(1000) lets a one-second animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns true only if every view passed in is GONE, so an INVISIBLE view counts as shown;
     * with no views at all it returns true.
     */
    private static boolean gone(View... views) {
        for (View view : views) {
            if (view.getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches base + path from the test server and parses the body; the reader is closed by
     * try-with-resources, and a body that is not a JSON object makes getAsJsonObject throw.
     */
    private static JsonObject get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(server.base + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    @Test
    public void showsTheItemWithTheButtonsTheProfileAllows() {
        PlaybackFragment screen = open(new SimplePlaybackFragment(), owl());
        // The screen sets its current video asynchronously, so the views are read only once it
        // exists.
        FormsSupport.await(() -> screen.getCurrentVideo() != null);

        assertEquals("The Owl", screen.titleView.getText().toString());
        assertEquals("Owls at night", screen.descriptionView.getText().toString());
        assertEquals("Forest | Kids", screen.subtitleView.getText().toString());
        // The 600-second duration is shown as minutes and seconds, giving 10:00.
        assertEquals("10:00", screen.videoInfoView.getText().toString());
        // the profile turns playlists, favourites and sharing on, downloads not
        assertEquals(View.VISIBLE, screen.addToPlaylistButton.getVisibility());
        assertEquals(View.VISIBLE, screen.favoriteCheckBox.getVisibility());
        assertEquals(View.GONE, screen.downloadCheckBox.getVisibility());
        assertEquals(View.VISIBLE, screen.shareButton.getVisibility());

        screen.shareButton.performClick();
        // Sharing opens a system chooser whose wrapped intent carries text that includes the
        // title.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("The Owl"));
    }

    @Test
    public void localFilesAndTheOfflineStateHideTheButtons() {
        Video local = owl();
        // A file: address marks the item as local, and local items must hide all four buttons.
        local.setVideoUrl("file:///sdcard/Movies/v1.mp4");
        PlaybackFragment downloaded = open(new SimplePlaybackFragment(), local);
        FormsSupport.await(() -> downloaded.getCurrentVideo() != null);
        assertTrue(gone(downloaded.addToPlaylistButton, downloaded.favoriteCheckBox, downloaded.downloadCheckBox, downloaded.shareButton));
        // The first screen is closed before a second one is opened under the same tag.
        downloaded.close();

        PlaybackFragment screen = open(new SimplePlaybackFragment(), owl());
        FormsSupport.await(() -> screen.getCurrentVideo() != null);
        // Connectivity events reach the screen on the default EventBus: offline hides the
        // online-only buttons and Wi-Fi brings back the ones the profile allows.
        EventBus.getDefault().post(new ConnectivityEvent(NetworkType.OFFLINE));
        assertTrue(gone(screen.addToPlaylistButton, screen.favoriteCheckBox, screen.shareButton));
        EventBus.getDefault().post(new ConnectivityEvent(NetworkType.WIFI));
        assertEquals(View.VISIBLE, screen.addToPlaylistButton.getVisibility());
        assertEquals(View.VISIBLE, screen.shareButton.getVisibility());
    }

    @Test
    public void docksOnceReadyComesBackOnTouchAndClosesFromTheMiniPlayer() {
        PlaybackFragment screen = open(new SimplePlaybackFragment(), owl());
        // Window mode 1 is the docked mini player, 0 the page view and 2 the zoomed view; the
        // screen docks by itself once it is ready.
        FormsSupport.await(() -> screen.windowMode == 1);
        // The docking animation needs the clock to advance before visibilities settle.
        advance(1000);
        assertEquals(View.VISIBLE, screen.floatingCloseButton.getVisibility());
        assertEquals(View.GONE, screen.titleView.getVisibility());
        assertEquals(View.GONE, screen.blurBackground.getVisibility());
        assertEquals("The Owl", screen.floatingTitleView.getText().toString());
        // playing: the mini player offers pause
        assertEquals(View.VISIBLE, screen.pauseButton.getVisibility());
        screen.pauseButton.performClick();
        assertFalse(screen.playerFragment.host.controller.player.m());

        // a touch on the player brings the page back
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN event at (5, 5) on the video container is enough to return the
        // screen to the page.
        screen.videoContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0, screen.windowMode);
        advance(1000);
        assertEquals(View.VISIBLE, screen.titleView.getVisibility());
        assertEquals(View.GONE, screen.floatingCloseButton.getVisibility());
        // After undocking, the player layout is back to the width computed for the page player.
        assertEquals(screen.playerSize.width, screen.playbackLayout.getLayoutParams().width);

        // the page's player ignores the mini player's close; the controls' minimize docks it again
        EventBus.getDefault().post(new CloseMiniPlayerEvent());
        // The close event sent while the screen is in page mode must leave the screen attached.
        assertTrue(screen.isAdded());
        ((PlaybackControlView) screen.getPlayerView().a.controls).minimizeButton.performClick();
        assertEquals(1, screen.windowMode);
        EventBus.getDefault().post(new CloseMiniPlayerEvent());
        // The same event sent after docking removes the screen, and playerFragment is cleared to
        // null.
        FormsSupport.await(() -> !screen.isAdded());
        assertFalse(screen.isAdded());
        assertNull(screen.playerFragment);
    }

    @Test
    public void blursTheWindowBehindUnlessHeldInAContainer() {
        // This screen is not inside a container, so it shows the blurred backdrop.
        PlaybackFragment screen = open(new SimplePlaybackFragment(), owl());
        // the copy of the window behind (PixelCopy) needs the host's drawing; the backdrop shows in the page
        assertEquals(View.VISIBLE, screen.blurBackground.getVisibility());
        // Closed before the container test so only one screen holds the tag.
        screen.close();

        ContainerFragment container = new ContainerFragment();
        open(container, owl());
        // The container adds its player as a child fragment in its own view asynchronously, hence
        // the wait.
        FormsSupport.await(() -> container.getChildFragmentManager().H(container.getView().getId()) != null);
        PlaybackFragment held = (PlaybackFragment) container.getChildFragmentManager().H(container.getView().getId());
        // A player held in a container shows no backdrop and has no drawable set.
        assertEquals(View.GONE, held.blurBackground.getVisibility());
        assertNull(held.blurBackground.getDrawable());
    }

    @Test
    public void itsActivityPlaysTheItemZoomedFromWhereItWasLeft() {
        // Sound is turned off before the player starts, which is why the asserted value below is
        // 0; it is set back at the end of the test.
        PreferenceStore.putBoolean("soundEnabled", false);
        Video video = video("{\"object_type\": \"video\", \"id\": \"v2\", \"primary_id\": \"v2\", \"name\": \"The Fox\","
                + " \"parent_id\": \"s1\", \"parent_type\": \"show\", \"video_type\": \"episode\", \"duration\": 600,"
                + " \"playback_url\": \"http://localhost/media/v2.m3u8\", \"watched\": {\"position\": 42},"
                + " \"captions\": [{\"language\": \"en\", \"caption_url\": \"http://localhost/media/v2.srt\"}]}");
        // the main screen opens the player's own screen for it
        ActivityController<CODESMainActivity> mainScreen = Robolectric.buildActivity(CODESMainActivity.class).setup();
        CODESMainActivity main = mainScreen.get();
        // openVideo must start PlaybackActivity; Robolectric only records the intent, so the test
        // builds that activity from it.
        main.openVideo(video);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class, intent).setup();
        PlaybackActivity player = controller.get();
        // The player screen is found by the id of the activity's root view.
        PlaybackFragment screen = (PlaybackFragment) player.C().H(player.root.getId());
        FormsSupport.await(() -> screen.playerFragment.host.controller.isPlaying());

        VideoPlaybackController playback = screen.playerFragment.host.controller;
        // The .m3u8 playback address gives the container type "hls".
        assertEquals("hls", playback.mediaSourceConfig.containerType);
        // The position is rounded down to whole seconds, so a watched position of 42 seconds must
        // resume at 42000 ms even if a few milliseconds have played (for example 42350 / 1000 *
        // 1000 = 42000).
        assertEquals(42000L, playback.player.getCurrentPosition() / 1000 * 1000);
        // The captions entry in the JSON must give the player subtitles.
        assertTrue(playback.hasSubtitles());
        assertEquals(0f, playback.player.b.d0, 0f);
        // zoomed to the screen: no info, no docking
        assertEquals(2, screen.windowMode);
        assertEquals(View.GONE, screen.titleView.getVisibility());

        // Back goes to the page with the info, then closes the player
        player.onBackPressed();
        // The first Back press leaves zoom for the page view with its info, and the second press
        // finishes the activity.
        assertEquals(0, screen.windowMode);
        assertEquals(View.VISIBLE, screen.titleView.getVisibility());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        PreferenceStore.putBoolean("soundEnabled", true);
        // The main activity is torn down so it does not outlive the test.
        mainScreen.pause().stop().destroy();
    }

    @Test
    public void anAdPlaysWithoutInfoOrDockingAndTheContentFollows() {
        // A 15-second item of type ad, with no parent and no description.
        Video ad = video("{\"object_type\": \"video\", \"id\": \"ad1\", \"primary_id\": \"ad1\", \"name\": \"Juice\","
                + " \"video_type\": \"ad\", \"duration\": 15, \"playback_url\": \"http://localhost/media/ad1.mp4\"}");
        Video owl = owl();
        PlaybackFragment screen = new SimplePlaybackFragment();
        // The list holds the ad and then the owl episode; playback starts at the ad, index 0.
        screen.H1(PlaybackFragment.createArguments(ad, 0, new ArrayList<>(Arrays.asList(ad, owl)), false));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen, "SimplePlaybackFragment").commitNow();
        FormsSupport.await(() -> screen.playerFragment.host.controller.isPlaying());

        // An ad plays as a preroll: it stays in page mode and shows no title.
        assertEquals(PlaybackMode.AD_PREROLL, screen.playbackMode);
        assertEquals(0, screen.windowMode);
        assertEquals(View.GONE, screen.titleView.getVisibility());

        // the ad ends: the item after it plays, with its info, and docks once ready
        VideoPlaybackController playback = screen.playerFragment.host.controller;
        playback.player.i(0, playback.player.getDuration());
        // Once the content that follows the ad takes over, the mode becomes VIDEO, its title shows
        // and it docks (mode 1) like any other item.
        FormsSupport.await(() -> screen.windowMode == 1);
        assertEquals(PlaybackMode.VIDEO, screen.playbackMode);
        assertEquals("The Owl", screen.titleView.getText().toString());
    }

    @Test
    public void favouriteAndPlaylistAskToSignInThenChangeTheService() throws Exception {
        PlaybackFragment screen = open(new SimplePlaybackFragment(), owl());
        FormsSupport.await(() -> screen.getCurrentVideo() != null);
        // While signed out, a favourite click shows a sign-in dialog and the box stays unchecked.
        screen.favoriteCheckBox.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screen.favoriteCheckBox.isChecked());
        screen.addToPlaylistButton.performClick();
        // The playlist click shows a second dialog, making two dialogs shown in this test.
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());

        boolean[] signedIn = new boolean[1];
        // The one-element array lets the callback lambda record the result, because a local
        // variable captured by a lambda cannot be reassigned.
        UserSession.INSTANCE.login("lee@example.com", "secret2", result -> signedIn[0] = true);
        FormsSupport.await(() -> signedIn[0]);
        screen.favoriteCheckBox.performClick();
        // settle lets the favourite request reach the service before the item and the service are
        // checked.
        FormsSupport.settle();
        assertTrue(screen.getCurrentVideo().isFavorite());
        // The service's user record must now list v1 among its favourites.
        assertTrue(get("get_user").toString().contains("\"favorites\":[\"v1\"]"));
        screen.close();

        // an item of the playlist leaves it
        Video listed = video("{\"object_type\": \"video\", \"id\": \"v1\", \"primary_id\": \"v1\", \"name\": \"The Owl\","
                + " \"parent_id\": \"pl1\", \"parent_type\": \"playlist\", \"video_type\": \"episode\", \"added_to_playlist\": true,"
                + " \"playback_url\": \"http://localhost/media/v1.m3u8\"}");
        PlaybackFragment inList = open(new SimplePlaybackFragment(), listed);
        FormsSupport.await(() -> inList.getCurrentVideo() != null);
        inList.addToPlaylistButton.performClick();
        FormsSupport.await(() -> !listed.isAddedToPlaylist());
        assertFalse(listed.isAddedToPlaylist());
        // The service's copy of playlist pl1 must no longer list v1.
        assertFalse(get("assets_playlist?parent_id=pl1").getAsJsonObject("playlist").get("items").toString().contains("v1"));
        // Signs out so the next test starts without a user.
        UserSession.INSTANCE.logout();
    }
}
