/*
 * Exercises the cue and ad helpers that run over the player: ad clicks and their tracking, the ad
 * counter label, the call-to-action label, the two-teaser panel's sizing and binding, and a
 * fragment bound to the current playback session. A server is started once by FormsSupport, and
 * setUp starts the app and a bare AppCompatActivity before each test. cue parses Cue JSON, session
 * builds a started PlaybackSession whose queue has reached its one cue, and showAd adds an
 * AdFragment synchronously. Each helper is then handed its session, host or URI through accept.
 */
package app.cues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.prinorix.entity.cues.Cue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.NetworkHolder;
import app.cues.session.AdSession;
import app.cues.session.PlaybackSession;
import app.cues.ui.ActionLabelBinder;
import app.cues.ui.AdClickHandler;
import app.cues.ui.AdCountConsumer;
import app.cues.ui.AdFragment;
import app.cues.ui.CueActionViews;
import app.cues.ui.PlaybackFragment;
import app.cues.ui.SessionPauseAction;
import app.cues.ui.SessionStartAction;
import app.data.PollSubmitter;
import app.main.ui.OfferingHost;
import app.main.ui.cues.LayoutSizer;
import app.main.ui.cues.OfferingViews;
import app.main.ui.cues.OfferingViewsBinder;
import app.playback.ui.cuecontrol.CueQueue;
import app.sessions.SessionHolder;
import app.testing.FormsSupport;
import app.view.ViewStyler;
import h.i.b.b.h2;
import h.i.b.b.o3;

/** Cues over the player, driven as the player drives them, on the service's and player's stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CuesTest {
    /**
     * Rebuilt before each test, so fragments from one test do not carry into the next.
     */
    private AppCompatActivity activity;

    /** A player screen's child bound to the player's session (the ad and cue screens are such children). */
    public static class SessionScreen extends PlaybackFragment<PlaybackSession> {
        /**
         * Set when the fragment receives its session, so the test can see which session it got.
         */
        PlaybackSession ready;

        @Override
        public void onSessionReady(PlaybackSession session) {
            ready = session;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        FormsSupport.startServer();
    }

    @Before
    public void setUp() {
        // Runs before each test, so each one gets a started app and a new host activity.
        FormsSupport.startApp();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static Cue cue(String json) {
        return NetworkHolder.GSON.fromJson(json, Cue.class);
    }

    /** The main video's session, its player playing, with the cues the player reached. */
    private static PlaybackSession session(Cue cue) {
        CueQueue queue = new CueQueue();
        // The queue holds only this cue; advancing it after start moves playback onto that cue.
        queue.cues.add(cue);
        PlaybackSession session = new PlaybackSession(null, new PollSubmitter(), new o3(new h2.b(App.instance)), queue);
        session.start();
        queue.advance();
        return session;
    }

    private AdFragment showAd(Cue cue) {
        AdFragment ad = AdFragment.newInstance(null, true, cue, "player", false, 1.5f, 2, 3);
        // commitNow adds the fragment synchronously, so its views exist when showAd returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ad).commitNow();
        return ad;
    }

    /**
     * One static ad package with a teaser image and its own link, shared by three tests.
     */
    private static final String STATIC_AD = "{\"object_type\":\"cue\",\"cue_type\":\"ad\",\"link\":\"https://example.com/toys\","
            + "\"packages\":[{\"object_type\":\"ad_static\",\"first_package\":{\"teaser\":{\"image_url\":\"/media/ad1.png\"}}}]}";

    @Test
    public void adClickTracksTheClickAndOpensTheAddress() {
        AdFragment ad = showAd(cue(STATIC_AD));
        PollSubmitter submitter = new PollSubmitter();
        submitter.clickable = true;
        submitter.vast = new VAST();
        // The click-through URL points at the server's track endpoint, so the tracking request
        // shows up among the server's submissions.
        submitter.vast.mClickThroughURLs.add(System.getProperty("content.base_url") + "track?event=click&ad=ad1");
        AdSession session = new AdSession(null, submitter, "https://ads.example.com/toys", 1, 1);
        // The click count before the click, so the check afterwards is relative to any earlier
        // clicks.
        int clicks = App.instance.services.getAdTracker().clicks;

        new AdClickHandler(ad).accept(session);

        assertTrue(session.clicked);
        assertEquals("click", session.trackedEvents.get(0));
        assertEquals(clicks + 1, App.instance.services.getAdTracker().clicks);
        // Tracking reaches the server asynchronously; the check waits for the ad1 submission
        // first.
        FormsSupport.await(() -> FormsSupport.server.submissions().toString().contains("\"ad\":\"ad1\""));
        assertTrue(FormsSupport.server.submissions().toString().contains("\"ad\":\"ad1\""));
        // The opened address is the click address given to the AdSession, not the cue's own link.
        assertEquals(Uri.parse("https://ads.example.com/toys"),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void adWithoutClickAddressTracksNothing() {
        AdFragment ad = showAd(cue(STATIC_AD));
        // A null click address makes the handler do nothing: the session is not marked clicked and
        // no events are tracked.
        AdSession session = new AdSession(null, new PollSubmitter(), null, 1, 1);
        new AdClickHandler(ad).accept(session);
        assertFalse(session.clicked);
        assertTrue(session.trackedEvents.isEmpty());
    }

    @Test
    public void adLabelCountsTheBreakOnlyWhenShown() {
        AdFragment ad = showAd(cue(STATIC_AD));
        ad.showAdCount = true;
        new AdCountConsumer(ad).accept(new AdSession(null, new PollSubmitter(), null, 2, 3));
        // Index 2 of 3 is shown as the count.
        assertEquals("Advertisement 2 / 3", ad.adCountView.getText().toString());
        new AdCountConsumer(ad).accept(new AdSession(null, new PollSubmitter(), null, 4, 3));
        // Index 4 of 3 is out of range, so the label keeps its previous text.
        assertEquals("Advertisement 2 / 3", ad.adCountView.getText().toString());
        ad.hideAdCount = true;
        new AdCountConsumer(ad).accept(new AdSession(null, new PollSubmitter(), null, 2, 3));
        // With hideAdCount set, the label drops the count even for a valid index.
        assertEquals("Advertisement", ad.adCountView.getText().toString());
    }

    @Test
    public void actionButtonIsLabelledByTheLinkKind() {
        Button button = new Button(activity);
        button.setVisibility(View.GONE);
        ActionLabelBinder binder = new ActionLabelBinder(new CueActionViews(button));
        // The URI's scheme picks the label; binding also makes the hidden button visible.
        binder.accept(Uri.parse("show://s1"));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Watch now", button.getText().toString());
        binder.accept(Uri.parse("game://g1"));
        assertEquals("Play now", button.getText().toString());
        binder.accept(Uri.parse("https://example.com"));
        assertEquals("Learn more", button.getText().toString());
    }

    @Test
    public void twoTeaserPanelShowsBothTeasersSizedByTheHostAndTogglesPlayback() {
        PlaybackSession session = session(cue("{\"object_type\":\"cue\",\"cue_type\":\"ad\",\"packages\":[{\"object_type\":\"ad_op_video\","
                + "\"first_package\":{\"teaser\":{\"title\":\"Owls\",\"image_url\":\"/media/a.png\"}},"
                + "\"second_package\":{\"teaser\":{\"title\":\"Foxes\",\"image_url\":\"/media/b.png\"}}}]}"));
        OfferingViews views = new OfferingViews(activity);
        OfferingHost host = new OfferingHost();
        // layoutMode 1 selects the sizing that the assertions below expect.
        host.layoutMode = 1;

        new LayoutSizer(views).accept(host);
        new OfferingViewsBinder(views).accept(session);

        // The expected size is 40% of the display width divided by three and truncated; for
        // example, a 1080 px display gives 1080 * 0.4 / 3 = 144.
        int size = (int) (ViewStyler.getDisplayWidth() * 0.4f / 3.0f);
        assertEquals(size, views.firstImageView.getLayoutParams().width);
        assertEquals(View.GONE, views.headerView.getVisibility());
        assertEquals("Owls", views.firstTitleView.getText().toString());
        assertEquals("Foxes", views.secondTitleView.getText().toString());
        // The first bind paused the playing session and the second bind resumes it, so each bind
        // toggles playback.
        assertFalse(session.isPlaying());
        new OfferingViewsBinder(views).accept(session);
        assertTrue(session.isPlaying());
    }

    @Test
    public void sessionBoundScreenTakesTheCurrentSessionWhichCuesPauseAndRestart() {
        PlaybackSession session = session(cue(STATIC_AD));
        // The session registered under main is the current one that the fragment picks up when
        // added.
        App.instance.appContext.getSessions().add(new SessionHolder("main", session));
        SessionScreen screen = new SessionScreen();
        // Added by tag without a container, since the check needs no view.
        activity.getSupportFragmentManager().beginTransaction().add(screen, "cue").commitNow();
        assertSame(session, screen.ready);
        assertTrue(session.isActive());

        SessionPauseAction.INSTANCE.accept(session);
        // The pause and start actions act on the session directly.
        assertFalse(session.isPlaying());
        SessionStartAction.INSTANCE.accept(session);
        assertTrue(session.isPlaying());

        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        // Removing the fragment deactivates the session.
        assertFalse(session.isActive());
        assertFalse(screen.getSessionOptional().e());
    }
}
