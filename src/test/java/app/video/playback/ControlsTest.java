/*
 * Tests the video player's track choices, reports to the service, error handling and controls
 * under Robolectric, the way the app hosts the player. Before each test the app is started,
 * bindService calls for PlaybackServiceImpl are answered with a new instance's binder, and a host
 * activity is made; newHost then puts a PlayerView with a PlaybackControlView into it and wraps it
 * in a PlaybackServiceHost. Each test plays Video objects parsed from JSON and drives the controls
 * with clicks, remote-control key events, dialog picks and time on the main looper. Results are
 * checked in the views, in PreferenceStore, and in the service's JSON read over HTTP from the
 * content.base_url system property; media declarations and the user profile are reset after each
 * test.
 */
package app.video.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.view.View;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.prinorix.app.R;
import com.prinorix.app.App;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.Cue;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import app.api.NetworkHolder;
import app.core.session.UserSession;
import app.core.settings.CueTracker;
import app.core.state.LinearState;
import app.core.ui.controls.PlaybackControlView;
import app.core.data.SettingsStore;
import app.core.util.PreferenceStore;
import app.style.UserProfile;
import l.a.s_2;
import app.navigation.LinkOpener;
import app.testing.FormsSupport;
import app.ui.util.UiUtils;
import h.i.b.b.f4.p_2;
import h.i.b.b.m2;
import h.i.b.b.o3;
import h.i.b.b.t3;

/** The player's tracks, reports, errors and controls, hosted as the app hosts them, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    private AppCompatActivity activity;
    private PlaybackServiceHost host;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, so everything saved at the service (watched positions,
        // favourites) is shared by all the tests.
        FormsSupport.startServer();
    }

    @Before
    public void start() {
        FormsSupport.startApp();
        // Robolectric then answers bindService for this component with the given binder, so the
        // player's service runs in-process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackServiceImpl.class), new PlaybackServiceImpl().onBind(null));
        activity = FormsSupport.host();
    }

    @After
    public void forget() {
        // Media declared by a test through p_2 are dropped so the next test starts without them.
        p_2.clearDeclarations();
        // Puts back the profile kept by enableButtons.
        SettingsStore.setUserProfile(profile);
    }

    private UserProfile profile;

    /** The profile with the player's optional buttons on (read when the controls are made). */
    private void enableButtons() {
        // Keeps the profile returned by j(null), so forget can restore it after the test.
        profile = SettingsStore.getUserProfile().j(null);
        SettingsStore.setUserProfile(NetworkHolder.GSON.fromJson("{\"jump_enabled\": true, \"zoom_enabled\": true, "
                + "\"video_resolution_enabled\": true, \"favorites_enabled\": true, \"cellular_max_resolution\": \"720p\"}", UserProfile.class));
    }

    /** The device's network becomes one of the transport, as the system tells the app. */
    private void connect(int transport) {
        // The active network's capabilities are swapped for ones with only this transport.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // Each callback the app registered is called by hand with the new capabilities, as the
        // system would call it when the network changes.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), capabilities);
        }
        FormsSupport.settle();
    }

    /** The signed-in user's favourites at the service. */
    private static String favourites() throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(System.getProperty("content.base_url") + "get_user").openStream(), StandardCharsets.UTF_8)) {
            // String.valueOf turns a missing "favorites" field into "null"; callers check for the
            // quoted id in the JSON text.
            return String.valueOf(JsonParser.parseReader(in).getAsJsonObject().get("favorites"));
        }
    }

    /** What the service keeps of the user's watching of a catalogue video (show s1's episodes). */
    private static JsonObject watched(String id) throws Exception {
        // All the videos built by video() have parent s1, so their watched data is listed among
        // this show's assets.
        URL url = new URL(System.getProperty("content.base_url") + "assets_show?parent_id=s1");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement item : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("objects")) {
                if (id.equals(item.getAsJsonObject().get("id").getAsString())) {
                    return item.getAsJsonObject().getAsJsonObject("watched");
                }
            }
        }
        // Null when no object has this id.
        return null;
    }

    private PlaybackServiceHost newHost() {
        PlayerView view = new PlayerView(activity, new PlaybackControlView(activity));
        // Set as the content view so the player view is attached to a window while it plays.
        activity.setContentView(view);
        return new PlaybackServiceHost(activity, view, new CueTracker(Collections.emptyList()), false);
    }

    private static Video video(String json) {
        // Fills the fields every test needs (type, parent s1, episode) ahead of the caller's
        // fields, which are written straight into the same object.
        return NetworkHolder.GSON.fromJson("{\"object_type\": \"video\", \"parent_id\": \"s1\", \"video_type\": \"episode\", " + json + "}", Video.class);
    }

    /** The first selected format of a track type (1 audio, 2 video, 3 text), or null. */
    private static m2 selected(PlaybackServiceHost host, int type) {
        for (t3.Group group : host.controller.player.b.getCurrentTracks().groups) {
            // The type check in the loop condition skips whole groups of other types; within a
            // group the first selected index in the r array wins.
            for (int i = 0; group.trackType == type && i < group.group.r.length; i++) {
                if (group.isTrackSelected(i)) {
                    return group.group.r[i];
                }
            }
        }
        return null;
    }

    private static void pick(String label) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // Matched on the exact item text; the label must be worded as it appears in the dialog.
        for (int i = 0; i < items.length; i++) {
            if (label.contentEquals(items[i])) {
                shadowOf(dialog).clickOnItem(i);
                FormsSupport.settle();
                return;
            }
        }
        // The error message names the label, so a renamed option is easy to spot.
        throw new AssertionError("no option " + label);
    }

    @Test
    public void choosesAudioAndCaptionsAndKeepsTheChoice() {
        Uri uri = Uri.parse("http://localhost/media/lang.mp4");
        // Two audio tracks, French declared before English, so choosing English shows that the
        // choice goes by language and not by order.
        p_2.declare(uri, 600_000L, m2.video("v", "video/avc", 1280, 720),
                m2.audio("a-fr", "audio/mp4a-latm", "fr"), m2.audio("a-en", "audio/mp4a-latm", "en"));
        String captions = "\"captions\": [{\"caption_url\": \"http://localhost/media/en.srt\", \"language\": \"en\"},"
                + " {\"caption_url\": \"http://localhost/media/de.srt\", \"language\": \"de\"}]";
        // Captions on, with "de" as the last language chosen, which must win over "en", listed
        // first in the video's captions.
        PreferenceStore.putBoolean("param_closed_caption_enabled", true);
        PreferenceStore.putString("param_closed_caption_last_language", "de");
        host = newHost();
        host.play(video("\"id\": \"v1\", \"primary_id\": \"v1\", \"playback_url\": \"" + uri + "\", " + captions));
        FormsSupport.settle();
        // automatic: the device's language among two audio tracks, the caption language chosen last time
        assertEquals("en", selected(host, 1).q);
        assertEquals("de", selected(host, 3).q);

        PlaybackControlView controls = (PlaybackControlView) host.playerView.controls;
        controls.showAudioTrackDialog();
        pick("French");
        assertEquals("fr", selected(host, 1).q);
        controls.showCaptionDialog();
        pick("English");
        assertEquals("en", selected(host, 3).q);
        // Only the caption pick is saved as a preference; the audio pick is asserted on the player
        // alone.
        assertEquals("en", PreferenceStore.getString("param_closed_caption_last_language", ""));

        // the next item takes the picked captions; turning them off is kept too
        host.play(video("\"id\": \"v2\", \"primary_id\": \"v2\", \"playback_url\": \"" + uri + "\", " + captions));
        FormsSupport.settle();
        assertEquals("en", selected(host, 3).q);
        controls.showCaptionDialog();
        pick("Disable Closed Captions");
        assertEquals(null, selected(host, 3));
        assertFalse(PreferenceStore.getBoolean("param_closed_caption_enabled", true));
        // The default "x" proves the empty string was written and the key is not just missing.
        assertEquals("", PreferenceStore.getString("param_closed_caption_last_language", "x"));
    }

    @Test
    public void jumpsAndGoesBackReportingToTheServiceAndHandlesErrors() throws Exception {
        enableButtons();
        host = newHost();
        PlaybackControlView controls = (PlaybackControlView) host.playerView.controls;
        host.play(video("\"id\": \"v1\", \"primary_id\": \"v1\", \"playback_url\": \"http://localhost/media/v1.m3u8\""));
        FormsSupport.settle();
        // The position is set in milliseconds; the service stores it in seconds, so 12 000 ms is
        // read back as 12.
        host.controller.player.i(0, 12_000L);
        controls.show(true);
        assertEquals(View.VISIBLE, controls.jumpButton.getVisibility());
        controls.jumpButton.performClick();
        assertEquals(activity.getString(R.string.toast_jump_episode), ShadowToast.getTextOfLatestToast());
        // The jump goes on to v2, the next episode of s1 in the catalogue.
        FormsSupport.await(() -> "v2".equals(host.controller.currentVideo.getPrimaryId()));
        assertEquals("report_jump", watched("v1").get("report").getAsString());
        assertEquals(12, watched("v1").get("position").getAsInt());

        // the remote's previous key: reported from v2, v1 comes back
        host.controller.player.i(0, 5_000L);
        controls.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        FormsSupport.await(() -> "v1".equals(host.controller.currentVideo.getPrimaryId()));
        assertEquals("report_previous", watched("v2").get("report").getAsString());
        assertEquals(5, watched("v2").get("position").getAsInt());

        // leaving with the remote's stop key stores where v1 was left, and the screen closes
        boolean[] finished = new boolean[1];
        // The listener is set only now, so onFinished can only come from the stop key below.
        host.listener = new PlaybackServiceHost.Listener() {
            @Override
            public void onVideoChanged(Video video) {
            }

            @Override
            public void onVideoStateChanged(boolean playing) {
            }

            @Override
            public void onFinished() {
                finished[0] = true;
            }
        };
        // Lets the switch back to v1 finish before the position is set, so the 33 s is set on v1.
        FormsSupport.settle();
        host.controller.player.i(0, 33_000L);
        key(controls, KeyEvent.KEYCODE_MEDIA_STOP);
        FormsSupport.settle();
        assertTrue(finished[0]);
        assertEquals("report_progress", watched("v1").get("report").getAsString());
        assertEquals(33, watched("v1").get("position").getAsInt());

        // an item that cannot be opened: the message, and the next item plays
        Video broken = video("\"id\": \"x1\", \"primary_id\": \"x1\", \"playback_url\": \"file:///nowhere/x1.mp4\"");
        // The broken item is followed in the host's list by v2, which the player moves on to after
        // the failure.
        host.items.add(broken);
        host.items.add(video("\"id\": \"v2\", \"primary_id\": \"v2\", \"playback_url\": \"http://localhost/media/v2.mp4\""));
        host.play(broken);
        FormsSupport.await(() -> "v2".equals(host.controller.currentVideo.getPrimaryId()));
        assertEquals(activity.getString(R.string.error_opening_video), ShadowToast.getTextOfLatestToast());
        FormsSupport.settle();
        // The player is moving again on v2 after the error; the renderer error below is asserted
        // against this.
        assertTrue(host.controller.player.m());
        // a renderer failure only pauses
        host.controller.onPlayerError(ExoPlaybackException.createForRenderer(new Exception("decoder"), 4001));
        assertFalse(host.controller.player.m());
        assertEquals("v2", host.controller.currentVideo.getPrimaryId());
    }

    @Test
    public void capsTheResolutionOnCellularAndKeepsThePickedMaximum() {
        enableButtons();
        // With this preference on, the profile's cellular_max_resolution of 720p caps playback
        // while on mobile data.
        PreferenceStore.putBoolean("param_video_resolution_cellular_max_enabled", true);
        host = newHost();
        PlaybackControlView controls = (PlaybackControlView) host.playerView.controls;
        host.play(video("\"id\": \"v1\", \"primary_id\": \"v1\", \"playback_url\": \"http://localhost/media/v1.mp4\""));
        FormsSupport.settle();
        connect(NetworkCapabilities.TRANSPORT_WIFI);
        // On Wi-Fi there is no cap and the highest track, 1080, is chosen.
        assertEquals(1080, selected(host, 2).height);

        // the device moves to a mobile network: the profile's cap, not stored as the user's choice
        connect(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertEquals(720, selected(host, 2).height);
        assertEquals("720p", controls.resolutionText.getText().toString());
        // The automatic cap leaves the user's saved maximum at its "auto" default.
        assertEquals("auto", PreferenceStore.getString("param_video_resolution_max", "auto"));

        // a lower maximum picked by the user wins and is kept
        controls.show(true);
        controls.resolutionContainer.performClick();
        // 360p is below the 720p cap, so it wins and is stored as the user's maximum.
        pick("360p");
        assertEquals(360, selected(host, 2).height);
        assertEquals("360p", PreferenceStore.getString("param_video_resolution_max", "auto"));
        // Both preferences are put back to the values the other tests expect.
        PreferenceStore.putString("param_video_resolution_max", "auto");
        PreferenceStore.putBoolean("param_video_resolution_cellular_max_enabled", false);
    }

    @Test
    public void showAndHideKeysSeekingStepsAndTheChannelClock() {
        host = newHost();
        PlaybackControlView controls = (PlaybackControlView) host.playerView.controls;
        host.play(video("\"id\": \"v1\", \"primary_id\": \"v1\", \"playback_url\": \"http://localhost/media/v1.mp4\""));
        FormsSupport.settle();
        // shown at the start, faded out 5 s later; any remote key brings them back
        idle(1000);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, host.playerView.controlsVisibility);
        // 1 s plus 5 s is 6 s after the start, past the 5 s after which the controls fade.
        idle(5000);
        assertEquals(View.GONE, controls.getVisibility());
        o3 player = host.controller.player;
        player.i(0, 60_000L);
        key(controls, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(player.m());
        key(controls, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        // Fast-forward moves 15 s: 60 000 ms becomes 75 000 ms; two rewinds bring it back 30 s to
        // 45 000 ms.
        assertEquals(75_000L, player.getCurrentPosition());
        key(controls, KeyEvent.KEYCODE_MEDIA_REWIND);
        key(controls, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(45_000L, player.getCurrentPosition());
        key(controls, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(player.m());
        key(controls, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(player.m());
        // The pause key brings the controls back, and after 1 s they show 45 s of the 10-minute
        // item.
        idle(1000);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals("00:45", controls.positionView.getText().toString());
        assertEquals("10:00", controls.durationView.getText().toString());

        // the 15-second buttons, then a drag of the bar to its middle, which plays from there
        controls.seekForwardButton.performClick();
        // The buttons step 15 s too: 45 s becomes 60 s, and two steps back make 30 s.
        assertEquals(60_000L, player.getCurrentPosition());
        controls.seekBackButton.performClick();
        controls.seekBackButton.performClick();
        assertEquals(30_000L, player.getCurrentPosition());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(controls.progressBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(controls.progressBar);
        // The bar runs from 0 to 1000 over the duration, so 500 is half of 600 s, shown as 05:00
        // while dragging.
        controls.progressBar.setProgress(500);
        drag.onProgressChanged(controls.progressBar, 500, true);
        assertEquals("05:00", controls.positionView.getText().toString());
        drag.onStopTrackingTouch(controls.progressBar);
        // The seek happens only when the drag ends, to 300 000 ms, and playback goes on from
        // there.
        assertEquals(300_000L, player.getCurrentPosition());
        assertTrue(player.m());

        // a channel shows its programme's start and end on the clock, the bar at the time since it started
        long start = System.currentTimeMillis() / 1000L - 600L;
        App.instance.appContext.getLinearService().state = new LinearState(video("\"id\": \"p9\", \"name\": \"Morning\", "
                + "\"segment_start_time\": \"" + start + "\", \"segment_end_time\": \"" + (start + 1800L) + "\", \"segment_duration\": \"1800\""));
        host.play(video("\"id\": \"ch1\", \"primary_id\": \"ch1\", \"video_type\": \"linear\", \"playback_url\": \"http://localhost/media/ch1.m3u8\""));
        FormsSupport.settle();
        controls.show(true);
        idle(1000);
        assertEquals(UiUtils.formatTimeOfDay(start * 1000L), controls.positionView.getText().toString());
        assertEquals(UiUtils.formatTimeOfDay((start + 1800L) * 1000L), controls.durationView.getText().toString());
        // 600 s of 1800 s on a bar of 1000 is about 333; a tolerance of 2 allows for seconds
        // passing during the test.
        assertEquals(333, controls.progressBar.getProgress(), 2);
        // Cleared because the linear service belongs to the app and would otherwise carry over
        // into later tests.
        App.instance.appContext.getLinearService().state = null;
    }

    @Test
    public void aLiveStreamStartsAtItsEdgeAndTheLiveLabelCatchesUp() {
        Uri uri = Uri.parse("http://localhost/media/live1.m3u8");
        p_2.declareLive(uri, 3_600_000L);
        host = newHost();
        PlaybackControlView controls = (PlaybackControlView) host.playerView.controls;
        host.play(video("\"id\": \"l1\", \"primary_id\": \"l1\", \"live\": true, \"playback_url\": \"" + uri + "\""));
        FormsSupport.settle();
        o3 player = host.controller.player;
        // The stream is declared with a 3 600 000 ms window, so starting at its edge puts the
        // position at or beyond that.
        assertTrue(player.getCurrentPosition() >= 3_600_000L);
        assertEquals(player.getDuration(), player.getCurrentPosition(), 1000L);
        assertEquals(activity.getString(R.string.live), controls.positionView.getText().toString());

        // back to the start of what is there: the hint, and the edge moves on without the viewer
        controls.rewindButton.performClick();
        assertEquals(activity.getString(R.string.tap_to_catch_up_live), ShadowToast.getTextOfLatestToast());
        // 10 s after going back, the position is about 10 000 ms: playback starts from the
        // window's start and runs on in real time.
        idle(10_000);
        assertEquals(10_000L, player.getCurrentPosition(), 100L);
        assertTrue(player.m());
        // a tap on the live label catches up with the edge, which has gone on moving
        controls.positionView.performClick();
        // The edge went on moving during those 10 s, so catching up lands at or beyond 3 610 000
        // ms.
        assertTrue(player.getCurrentPosition() >= 3_610_000L);
        assertEquals(player.getDuration(), player.getCurrentPosition(), 1000L);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by the given time and runs every task that falls due,
        // including the controls' hide timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void key(PlaybackControlView controls, int code) {
        // A down and an up are both sent, as a real key press; the controls may act on either.
        controls.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        controls.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void aspectFavourite360ZoomSkipAndTheAssetStrip() throws Exception {
        enableButtons();
        boolean[] signedIn = new boolean[1];
        // Favourites belong to a signed-in user, so the test signs in as lee and waits for the
        // login callback.
        UserSession.INSTANCE.login("lee@example.com", "secret2", result -> signedIn[0] = true);
        FormsSupport.await(() -> signedIn[0]);
        host = newHost();
        int[] zoomed = new int[1];
        // A window host that counts zoom presses, so the zoom button's effect is seen without a
        // real window.
        host.hostWindow = s_2.h(new PlayerWindowHost() {
            @Override
            public void onZoomPressed() {
                zoomed[0]++;
            }

            @Override
            public void onMinimizeButtonPressed() {
            }
        });
        PlaybackControlView controls = (PlaybackControlView) host.playerView.controls;
        Video video = video("\"id\": \"v2\", \"primary_id\": \"v2\", \"playback_url\": \"http://localhost/media/v2.mp4\", "
                + "\"is_360_video\": true, \"assets_options\": [{\"title\": \"Trailer\", \"link\": \"app://video/v3\"}, {\"title\": \"Extras\", \"link\": \"app://show/s1\"}]");
        host.play(video);
        FormsSupport.settle();
        idle(1000);

        // 360: no aspect button; the gyro button puts the view straight again
        assertEquals(View.GONE, controls.aspectButton.getVisibility());
        assertEquals(View.VISIBLE, controls.orientationButton.getVisibility());
        // The view is turned by hand so the orientation button's reset to 0 can be seen.
        host.playerView.zoomController.yaw = 40f;
        controls.orientationButton.performClick();
        assertEquals(0f, host.playerView.zoomController.yaw, 0f);
        // the aspect toggles between fit and fill
        controls.aspectButton.performClick();
        assertEquals(2, host.playerView.contentFrame.resizeMode);
        controls.aspectButton.performClick();
        assertEquals(0, host.playerView.contentFrame.resizeMode);
        controls.zoomButton.performClick();
        assertEquals(1, zoomed[0]);

        // the favourite box changes the signed-in user's favourites at the service
        assertEquals(View.VISIBLE, controls.favoriteCheckBox.getVisibility());
        controls.favoriteCheckBox.performClick();
        FormsSupport.settle();
        assertTrue(favourites().contains("\"v2\""));
        // updateAll reads the state again, so the checked box shows the stored favourite and not
        // only the click.
        controls.updateAll();
        assertTrue(controls.favoriteCheckBox.isChecked());
        controls.favoriteCheckBox.performClick();
        FormsSupport.settle();
        assertFalse(favourites().contains("\"v2\""));

        // the strip lists the item's options; a tap and the cue's skip button open their links
        LinkOpener.clear();
        assertEquals(View.VISIBLE, controls.assetsRecycler.getVisibility());
        assertEquals(2, controls.assetsRecycler.getChildCount());
        controls.assetsRecycler.getChildAt(0).performClick();
        // A cue set by hand whose link the skip button opens.
        controls.currentCue = (Cue) NetworkHolder.GSON.fromJson("{\"object_type\": \"cue\", \"id\": \"cu1\", \"link\": \"app://section/offers\"}", CODESObject.class);
        controls.skipButton.performClick();
        // The links are pending in the order they were opened: the strip's first option, then the
        // cue's link.
        assertEquals("[app://video/v3, app://section/offers]", LinkOpener.getPendingLinks().toString());
        LinkOpener.clear();
        // The session is process-wide, so the sign-in is undone before the next test.
        UserSession.INSTANCE.logout();
    }
}
