/*
 * Tests PlaybackServiceHost directly on a bare activity holding a PlayerView with a
 * PlaybackControlView, without the main screen. The app's shared server is started once for the
 * class. Each test gets a fresh host whose CueTracker is empty, so no cue interrupts playback; the
 * cue test builds a second host with a single cue at 1 s. Items are built from JSON with parent
 * s1, and their URL's extension chooses the container.
 */
package app.video.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.api.NetworkHolder;
import app.core.settings.CueTracker;
import app.core.state.AppState;
import app.core.util.PreferenceStore;
import app.core.ui.controls.PlaybackControlView;
import app.testing.FormsSupport;

/** The player: its host, controller, view and controls, on the player and content service stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Rebuilt before each test, so queued items and controller state do not carry over.
     */
    private PlaybackServiceHost host;

    @BeforeClass
    public static void startServer() throws Exception {
        FormsSupport.startServer();
    }

    @Before
    public void start() {
        FormsSupport.startApp();
        // the playback service binds as the app's manifest would declare it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackServiceImpl.class), new PlaybackServiceImpl().onBind(null));
        AppCompatActivity activity = FormsSupport.host();
        PlayerView view = new PlayerView(activity, new PlaybackControlView(activity));
        activity.setContentView(view);
        // The empty cue list keeps these items from pausing.
        host = new PlaybackServiceHost(activity, view, new CueTracker(Collections.emptyList()), false);
    }

    private static Video video(String id, String url) {
        // The id is used as both id and primary_id, and the tests compare items by primary id.
        return NetworkHolder.GSON.fromJson("{\"object_type\": \"video\", \"id\": \"" + id + "\", \"primary_id\": \"" + id
                + "\", \"parent_id\": \"s1\", \"video_type\": \"episode\", \"playback_url\": \"" + url + "\"}", Video.class);
    }

    @Test
    public void startsAnItemAndReportsNextAndProgress() {
        host.play(video("v1", "http://localhost/media/v1.m3u8"));
        FormsSupport.settle();
        VideoPlaybackController controller = host.controller;
        // The ".m3u8" URL must give the container type "hls".
        assertEquals("hls", controller.mediaSourceConfig.containerType);
        assertTrue(controller.isPlaying());

        // the service keeps the progress; going back to the item gives it and playback resumes there
        controller.reportProgress(42, 40, false);
        FormsSupport.settle();
        host.play(video("v2", "http://localhost/media/v2.m3u8"));
        controller.onPreviousAction();
        FormsSupport.await(() -> "v1".equals(controller.currentVideo.getPrimaryId()));
        assertEquals(42000L, controller.currentVideo.getLastWatchedMillis());
        // Truncates the position to whole seconds so the milliseconds played since the seek do not
        // matter, e.g. 42137 gives 42000.
        assertEquals(42000L, controller.player.getCurrentPosition() / 1000 * 1000);

        controller.onNextAction();
        FormsSupport.await(() -> "v2".equals(controller.currentVideo.getPrimaryId()));
        assertEquals("v2", controller.currentVideo.getPrimaryId());
    }

    @Test
    public void pausesAndResumesFromTheControls() {
        host.play(video("v1", "http://localhost/media/v1.mp4"));
        FormsSupport.settle();
        PlaybackControlView controls = (PlaybackControlView) host.playerView.controls;
        controls.pauseButton.performClick();
        // After the pause button m() is false, and after the play button it is true.
        assertFalse(host.controller.player.m());
        controls.playButton.performClick();
        assertTrue(host.controller.player.m());
    }

    @Test
    public void playsTheNextItemWhenOneEnds() {
        Video first = video("v1", "http://localhost/media/v1.mp4");
        // Queues v1 and v2 on the host so that it has a next item.
        host.items.addAll(Arrays.asList(first, video("v2", "http://localhost/media/v2.mp4")));
        host.play(first);
        FormsSupport.settle();
        // Calls i with 0 and the item's duration; the test then expects the host to move on to v2.
        host.controller.player.i(0, host.controller.player.getDuration());
        FormsSupport.await(() -> "v2".equals(host.controller.currentVideo.getPrimaryId()));
        assertEquals("v2", host.controller.currentVideo.getPrimaryId());
    }

    @Test
    public void pausesAtACueAndMutesWithTheSetting() throws InterruptedException {
        // Parsed through CODESObject so the "cue" object_type yields a Cue, at time 1.
        Cue cue = (Cue) NetworkHolder.GSON.fromJson("{\"object_type\": \"cue\", \"id\": \"cu9\", \"time\": 1}", CODESObject.class);
        AppCompatActivity activity = FormsSupport.host();
        PlayerView view = new PlayerView(activity, new PlaybackControlView(activity));
        activity.setContentView(view);
        PlaybackServiceHost cueHost = new PlaybackServiceHost(activity, view, new CueTracker(Collections.singletonList(cue)), false);
        cueHost.play(video("v1", "http://localhost/media/v1.mp4"));
        // the position reaches the cue's second as the clock runs
        for (int i = 0; i < 40 && cueHost.controller.player.m(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // the position reaches the cues on the view's own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(cueHost.controller.player.m());
        // The pause comes no earlier than the cue's second, 1000 ms.
        assertTrue(cueHost.controller.player.getCurrentPosition() >= 1000);

        // Turning soundEnabled off must set AppState's muted flag and set the player's b.d0 to 0.
        PreferenceStore.putBoolean("soundEnabled", false);
        assertTrue(AppState.INSTANCE.muted);
        assertEquals(0f, cueHost.controller.player.b.d0, 0f);
        // Sound is switched back on so tests that run later start with sound enabled.
        PreferenceStore.putBoolean("soundEnabled", true);
    }
}
