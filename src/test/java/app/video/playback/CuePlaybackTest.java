/*
 * Robolectric tests that play the catalogue's video v4 and step through its cues. One server is
 * started for the whole class and stays up across tests, so votes and ad clicks recorded by one
 * test remain visible to later ones. Before each test, the main activity opens v4, the captured
 * intent builds a PlaybackActivity, and the test waits until its controller plays. nextCue then
 * runs the clock until the fragment tagged "cue" changes, and close dismisses each cue. Taken
 * together, the casts expect a poll, then two ads, then a product offering. Assertions read the
 * server's recorded submissions and the app's current session.
 */
package app.video.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.prinorix.app.App;
import com.prinorix.entity.Video;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.CODESMainActivity;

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

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;

import app.api.NetworkHolder;
import app.column.view.ColumnPageFragment;
import app.column.view.ColumnPagerFragment;
import app.core.ui.section.column.ColumnPagerAdapter;
import app.core.session.UserSession;
import app.cues.session.AdSession;
import app.cues.session.PlaybackSession;
import app.cues.ui.AdFragment;
import app.cues.ui.CueFragment;
import app.cues.ui.PollFragment;
import app.main.ui.cues.ProductOfferingFragment;
import app.playback.ui.PlaybackFragment;
import app.testing.FormsSupport;
import app.testing.OwnServer;

/** The catalogue's video with cues, played as the main screen opens it: each cue pauses it and shows its screen. */
@RunWith(RobolectricTestRunner.class)
public class CuePlaybackTest {
    /**
     * Static so every test and every video() lookup share it; it is created before the first test
     * and stopped after the last.
     */
    private static OwnServer service;
    private ActivityController<CODESMainActivity> main;
    private PlaybackActivity player;
    private PlaybackFragment screen;

    /** A service of its own: its signed-in user and counts are this class's. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The catalogue path is resolved against the test's working directory.
        service = new OwnServer(Paths.get("stubs/app/server/catalogue.json"));
    }

    @AfterClass
    public static void stopServer() {
        service.stop();
    }

    /** The main screen opens the service's video v4 in the player's own screen; the item starts. */
    @Before
    public void start() throws Exception {
        FormsSupport.startApp();
        // Any bindService for this component gets the real service's binder. It is registered
        // before the activities are built so that binds made during their setup connect.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackServiceImpl.class), new PlaybackServiceImpl().onBind(null));
        main = Robolectric.buildActivity(CODESMainActivity.class).setup();
        main.get().openEpisode(video("v4"));
        // The launch is only captured here; replaying the intent into a new PlaybackActivity gives
        // the player the same extras the main screen sent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        player = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        // The fragment in the root view's container must be the playback screen, or the cast
        // fails.
        screen = (PlaybackFragment) player.C().H(player.root.getId());
        // setup returns before playback starts; waiting here means every test begins with v4
        // playing.
        FormsSupport.await(() -> screen.playerFragment.host.controller.isPlaying());
    }

    @After
    public void stop() {
        main.pause().stop().destroy();
        // The offer test signs in, and the session is a singleton, so logging out keeps that
        // sign-in from reaching later tests.
        UserSession.INSTANCE.logout();
    }

    /** The catalogue's item as the service lists it in its collection. */
    private static Video video(String id) throws Exception {
        // The item is read from the service's listing of c1 rather than built by hand, so it has
        // exactly the fields the service serves.
        URL url = new URL(service.base + "assets_collection?parent_id=c1");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // Scans the "objects" array in order and returns the first entry whose id matches.
            for (com.google.gson.JsonElement item : NetworkHolder.GSON.fromJson(in, JsonObject.class).getAsJsonArray("objects")) {
                if (id.equals(item.getAsJsonObject().get("id").getAsString())) {
                    return NetworkHolder.GSON.fromJson(item, Video.class);
                }
            }
        }
        // An id the listing lacks fails setup rather than returning null.
        throw new AssertionError("no " + id);
    }

    private VideoPlaybackController playback() {
        return screen.playerFragment.host.controller;
    }

    private Fragment cue() {
        return screen.getChildFragmentManager().findFragmentByTag("cue");
    }

    /** The item plays on (the clock runs, the position reaches the cues on the view's thread) until a new cue screen shows. */
    private Fragment nextCue() throws InterruptedException {
        Fragment shown = cue();
        // At most 150 rounds of 250 ms, about 37.5 s of simulated time. The loop stops once the
        // tagged fragment is non-null and differs from the one shown on entry. If no new cue
        // appears, the old or null fragment is returned and the caller's cast fails.
        for (int i = 0; i < 150 && (cue() == shown || cue() == null); i++) {
            // Runs main-looper tasks due within the next 250 ms. The sleep then gives the view's
            // own thread real time to move the position, and the second idle runs whatever it
            // posted back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lets the new cue fragment finish creating its views and loads before the test reads
        // them.
        FormsSupport.settle();
        return cue();
    }

    private static String submissions() {
        // The whole record as one string, so assertions can search it by substring and print it as
        // the failure message.
        return service.server.submissions().toString();
    }

    private static int fox(String counts) {
        // Parses everything after the first "Fox: " to the end of the text, e.g. "Cat: 3, Fox: 7"
        // gives 7. Any text after the number throws NumberFormatException.
        return Integer.parseInt(counts.substring(counts.indexOf("Fox: ") + 5));
    }

    /** Closes the cue's screen with its own close button: the item plays on. */
    private void close(Fragment cue) {
        // Any cue that is not a CueFragment is cast to AdFragment, so a fragment of another type
        // fails here.
        if (cue instanceof CueFragment) {
            ((CueFragment) cue).closeButton.performClick();
        } else {
            ((AdFragment) cue).closeButton.performClick();
        }
        // Closing must make m() true again, the same check that is false while a cue is shown.
        assertTrue(playback().player.m());
    }

    @Test
    public void aPollCuePausesTheVideoAndItsVoteReachesTheService() throws Exception {
        PollFragment poll = (PollFragment) nextCue();
        assertFalse(playback().player.m());
        // The cue appears no earlier than 2000 ms into the item.
        assertTrue(playback().player.getCurrentPosition() >= 2000);
        assertEquals("Best animal?", poll.titleView.getText().toString());
        // The app's current session must be a PlaybackSession whose cue is of type "poll".
        assertEquals("poll", ((PlaybackSession) App.instance.appContext.getSessions().getCurrent().getSession()).getCue().getCueType());

        // The choices load asynchronously into a child pager, so the test waits for its fragment
        // in columns_content before reading it.
        FormsSupport.await(() -> poll.s0().findFragmentById(com.toongoggles.a.R.id.columns_content) != null);
        ColumnPagerFragment pager = (ColumnPagerFragment) poll.s0().findFragmentById(com.toongoggles.a.R.id.columns_content);
        // The choices sit on the pager's first page; the wait requires exactly two of them.
        ColumnPageFragment choices = ((ColumnPagerAdapter) pager.viewPager.getAdapter()).fragments.get(0);
        FormsSupport.await(() -> choices.adapter != null && choices.adapter.count() == 2);
        // Clicks the second row, index 1, which the submission check below expects to be sent as
        // "pc2".
        choices.recyclerView.getChildAt(1).performClick();
        // A snapshot taken before submitting, so the wait can tell when the counts have been
        // refreshed.
        String counts = poll.subtitleView.getText().toString();
        poll.promptButton.performClick();
        FormsSupport.await(() -> !poll.subtitleView.getText().toString().equals(counts));
        assertTrue(submissions(), submissions().contains("\"choice_id\":\"pc2\""));
        // The Fox count shown after voting must exceed the one shown before.
        assertTrue(fox(poll.subtitleView.getText().toString()) > fox(counts));
        close(poll);
    }

    @Test
    public void eachAdOfTheBreakIsCountedItsClickTrackedAndItsAddressOpened() throws Exception {
        // Dismisses the poll so the next cue is the ad break.
        close(nextCue());
        AdFragment ad = (AdFragment) nextCue();
        assertFalse(playback().player.m());
        assertEquals("Advertisement 1 / 2", ad.adCountView.getText().toString());
        assertEquals("Watch now", ad.actionViews.actionButton.getText().toString());

        // A click on the ad must send a submission with ad "ad2", mark the current AdSession as
        // clicked, and start an activity from the player for the ad's address.
        ad.adView.performClick();
        FormsSupport.await(() -> submissions().contains("\"ad\":\"ad2\""));
        assertTrue(submissions(), submissions().contains("\"ad\":\"ad2\""));
        assertTrue(((AdSession) App.instance.appContext.getSessions().getCurrent().getSession()).clicked);
        assertEquals(Uri.parse("https://ads.example.com/books"), shadowOf(player).getNextStartedActivity().getData());

        close(ad);
        // Closing the first ad moves on to the second ad of the same break.
        AdFragment second = (AdFragment) nextCue();
        assertEquals("Advertisement 2 / 2", second.adCountView.getText().toString());
    }

    @Test
    public void theOfferShowsItsProductsAndBuyingStaysUnpaid() throws Exception {
        // Closes the poll and both ads to reach the offering.
        for (int i = 0; i < 3; i++) {
            close(nextCue());
        }
        ProductOfferingFragment offer = (ProductOfferingFragment) nextCue();
        // The offering and its product list load separately, so both must be present before
        // reading the first product.
        FormsSupport.await(() -> offer.offering != null && !offer.productsLayout.products.isEmpty());
        assertEquals("premium_month", offer.productsLayout.products.get(0).getSku());

        // a signed-in viewer buys in the store: its stand-in answers unpaid
        PackageInfo store = new PackageInfo();
        // Registers a package under the store's package name with the shadow package manager, so
        // the app finds the store installed.
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(App.instance.getPackageManager()).installPackage(store);
        // The login callback is ignored; the wait on isLoggedIn is what orders the purchase after
        // sign-in.
        UserSession.INSTANCE.login("lee@example.com", "secret2", result -> { });
        FormsSupport.await(UserSession::isLoggedIn);
        offer.promptButton.performClick();
        FormsSupport.settle();
        // After the purchase attempt, the progress bar is hidden, premium access is not granted,
        // and the entitlement store holds no permissions.
        assertEquals(View.GONE, offer.progressBar.getVisibility());
        assertFalse(UserSession.hasPremiumAccess());
        assertTrue(App.instance.component.getEntitlementStore().getPermissions().isEmpty());
    }

    @Test
    public void cuesStillPauseTheItemAfterPreviousAndNext() throws Exception {
        // Goes back to v3 and then forward to v4, checking that cues still pause the item after it
        // has been switched.
        playback().onPreviousAction();
        FormsSupport.await(() -> "v3".equals(playback().currentVideo.getPrimaryId()));
        assertEquals("v3", playback().currentVideo.getPrimaryId());
        playback().onNextAction();
        FormsSupport.await(() -> "v4".equals(playback().currentVideo.getPrimaryId()) && playback().isPlaying());

        assertTrue(nextCue() instanceof PollFragment);
        // The cue reached after returning must be "cu2", and m() must be false.
        assertEquals("cu2", ((PlaybackSession) App.instance.appContext.getSessions().getCurrent().getSession()).getCue().getId());
        assertFalse(playback().player.m());
    }
}
