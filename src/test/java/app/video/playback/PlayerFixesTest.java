/*
 * Robolectric tests, started from the main screen, of four separate behaviours. They cover player
 * controls returning on a tap after fading, the cast button surviving a pause and resume, the
 * programme guide header's labels with 60-minute blocks, and the profile header collapsing. The
 * class's server serves a temporary copy of the catalogue with the block duration set. Each test
 * registers the playback service binder, starts main through SectionsSupport and tears it down
 * afterwards.
 */
package app.video.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.entity.Video;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.video.PlayerView;
import com.toongoggles.a.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import app.api.NetworkHolder;
import app.epg.header.GriddedEpgScheduleHeader;
import app.navigation.LinkOpener;
import app.playback.ui.PlaybackFragment;
import app.testing.FormsSupport;
import app.testing.SectionsSupport;
import app.testing.OwnServer;
import app.tv.section.SectionFragment2;
import app.ui.social.UserProfileFragment;

/** The player's controls on a tap, the cast button after a resume, the guide's hour blocks and the profile's header, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFixesTest {
    private static OwnServer server;
    private ActivityController<CODESMainActivity> controller;
    private CODESMainActivity main;

    /** The service's catalogue, its guide in 60-minute blocks. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The stub file itself is left unchanged; only the parsed copy gets the 60-minute block
        // setting before being written to a temporary file.
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/app/server/catalogue.json"))).getAsJsonObject();
        catalogue.getAsJsonObject("style").addProperty("gridded_epg_schedule_header_block_duration", 60);
        Path file = Files.createTempFile("catalogue", ".json");
        Files.writeString(file, catalogue.toString());
        server = new OwnServer(file);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() {
        // Binds to the playback service go to its real binder, so the player connects when a test
        // opens one.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackServiceImpl.class), new PlaybackServiceImpl().onBind(null));
        controller = SectionsSupport.startMain(new Intent());
        main = controller.get();
        // Lets main's first sections finish loading before any test reads them.
        FormsSupport.settle();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private static void advance(long millis) {
        // Simulated time on the main looper; timed work such as hiding the controls runs only when
        // this advances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aTapOnThePlayingVideoBringsItsFadedControlsBack() {
        // The video is built inline from JSON, with no lookup on the server.
        main.openEpisode(NetworkHolder.GSON.fromJson("{\"object_type\": \"video\", \"id\": \"v1\", \"primary_id\": \"v1\","
                + " \"video_type\": \"episode\", \"playback_url\": \"http://localhost/media/v1.mp4\"}", Video.class));
        Intent intent = shadowOf(main).getNextStartedActivity();
        PlaybackActivity player = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        PlaybackFragment screen = (PlaybackFragment) player.C().H(player.root.getId());
        FormsSupport.await(() -> screen.playerFragment.host.controller.isPlaying());
        PlayerView view = screen.getPlayerView().a;
        // After 7 s of simulated playback the controls must be GONE.
        advance(7000);
        assertEquals(View.GONE, view.controls.getVisibility());

        view.performClick();
        // 600 ms of simulated time for the tap to bring the controls back to VISIBLE.
        advance(600);
        assertEquals(View.VISIBLE, view.controls.getVisibility());
    }

    @Test
    public void theCastButtonStaysAfterAResume() {
        SectionFragment2 home = (SectionFragment2) main.C().I("Home");
        // The cast button must be found under home's T view both before and after a pause and
        // resume cycle.
        assertNotNull(home.T.findViewById(R.id.chromeCastButton));
        controller.pause().resume();
        FormsSupport.settle();
        assertNotNull(home.T.findViewById(R.id.chromeCastButton));
    }

    @Test
    public void aGuideOfHourBlocksReadsWholeHours() {
        GriddedEpgScheduleHeader header = new GriddedEpgScheduleHeader(main, false, 1f);
        // Rounds the header's startTime, in seconds, up to a whole hour. For example, 7201 gives
        // (7201 + 3599) / 3600 = 3, times 3600 = 10800, while 7200 stays 7200. Cell 1 must carry
        // that hour and cell 2 the next one, in default-locale "h:mm aa"; the times are multiplied
        // by 1000 because Date takes milliseconds.
        long next = (header.startTime + 3599) / 3600 * 3600;
        SimpleDateFormat format = new SimpleDateFormat("h:mm aa", Locale.getDefault());
        assertEquals(format.format(new Date(next * 1000)), header.adapter.cells.get(1).getLabel());
        assertEquals(format.format(new Date((next + 3600) * 1000)), header.adapter.cells.get(2).getLabel());
    }

    @Test
    public void thePostsCountCollapsesTheProfileHeader() {
        // Opens user u1 as a link; the profile appears among the Home fragment's children under
        // the tag "UserProfileFragment".
        LinkOpener.open("user", "u1");
        FormsSupport.await(() -> main.C().I("Home").s0().I("UserProfileFragment") != null);
        UserProfileFragment profile = (UserProfileFragment) main.C().I("Home").s0().I("UserProfileFragment");
        // The header counts as expanded only once the categories have filled in.
        FormsSupport.await(() -> profile.categoriesContainer.getChildCount() > 0);
        assertTrue(profile.isAppBarExpanded());

        profile.postsValueView.performClick();
        assertFalse(profile.isAppBarExpanded());
        // A click on the posts count collapses the app bar and sets the categories to exactly half
        // alpha, with a delta of 0.
        assertEquals(0.5f, profile.categoriesContainer.getAlpha(), 0f);
    }
}
