/*
 * Drives the poll and ad screens shown over video playback under Robolectric, against a shared
 * local service started once per class. Each poll test parses a cue from JSON and wraps it in a
 * playback session. That session is started, advanced onto the cue and registered as the "main"
 * session. A fragment is then added to a bare activity, and the test waits for the fragment to
 * take that session up. Votes are checked by scanning the submissions the service has recorded,
 * and the ad link fallback by the next activity the application started.
 */
package app.cues.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.api.NetworkHolder;
import app.column.view.ColumnPageFragment;
import app.column.view.ColumnPagerFragment;
import app.core.ui.section.column.ColumnPagerAdapter;
import app.core.data.nav.LinkListener;
import app.cues.session.AdSession;
import app.cues.session.PlaybackSession;
import app.data.PollSubmitter;
import app.navigation.LinkOpener;
import app.playback.ui.cuecontrol.CueQueue;
import app.sessions.SessionHolder;
import app.testing.FormsSupport;
import h.i.b.b.h2;
import h.i.b.b.o3;

/** The cue screens over the player: the poll, the cue screen's base, an ad's fallback link. */
@RunWith(RobolectricTestRunner.class)
public class CueScreensTest {
    /**
     * A poll cue with two choices holding 3 and 5 votes, so the subtitle lists both counts in
     * order and a vote for the second choice must lift 5.
     */
    private static final String POLL = "{\"object_type\":\"cue\",\"cue_type\":\"poll\",\"packages\":[{\"object_type\":\"poll\","
            + "\"id\":\"poll1\",\"primary_id\":\"poll1\",\"name\":\"Best animal?\",\"choices\":["
            + "{\"object_type\":\"cue_package_poll_choice\",\"id\":\"pc1\",\"primary_id\":\"pc1\",\"name\":\"Owl\",\"votes\":3},"
            + "{\"object_type\":\"cue_package_poll_choice\",\"id\":\"pc2\",\"primary_id\":\"pc2\",\"name\":\"Fox\",\"votes\":5}]}]}";
    /**
     * A finished poll in results mode with no choices; the banner test clicks its prompt without
     * picking anything.
     */
    private static final String RESULTS = "{\"object_type\":\"cue\",\"cue_type\":\"poll\",\"packages\":[{\"object_type\":\"poll\","
            + "\"id\":\"poll2\",\"primary_id\":\"poll2\",\"name\":\"Which bird?\",\"mode\":\"results\",\"type\":\"correct_answer\","
            + "\"state\":\"completed\"}]}";

    private AppCompatActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        FormsSupport.startServer();
    }

    @Before
    public void setUp() {
        FormsSupport.startApp();
        // setup() takes the activity through create, start and resume, so fragments added later
        // are committed into a live screen.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // LinkOpener holds its listener statically; clearing it keeps the ad test's listener out
        // of later tests.
        LinkOpener.setListener(null);
    }

    private static Cue cue(String json) {
        // Cues are parsed with the app's own Gson, so field names are read the same way as the
        // service's replies.
        return NetworkHolder.GSON.fromJson(json, Cue.class);
    }

    /** The main video's session, playing, at the cue; made the current one as the player makes it. */
    private static PlaybackSession playing(Cue cue) {
        CueQueue queue = new CueQueue();
        // The queue holds only this cue, so advancing after start leaves the session on it and
        // getCue is non-null when the screen opens.
        queue.cues.add(cue);
        PlaybackSession session = new PlaybackSession(null, new PollSubmitter(), new o3(new h2.b(App.instance)), queue);
        session.start();
        queue.advance();
        // The screen takes the current session rather than being handed one, so the session must
        // be registered before the screen is shown.
        App.instance.appContext.getSessions().add(new SessionHolder("main", session));
        return session;
    }

    /** A cue screen over the player: it binds the playback service and takes the current session. */
    private PollFragment showPoll() {
        PollFragment poll = new PollFragment();
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, poll).commitNow();
        // The poll is set only after the playback service is bound, which happens later, hence the
        // wait.
        FormsSupport.await(() -> poll.poll != null);
        return poll;
    }

    /** The column of the poll's choices, once the service has listed them. */
    private static ColumnPageFragment choices(PollFragment poll) {
        // The choice column is a nested fragment that appears only once the service has listed the
        // choices.
        FormsSupport.await(() -> poll.s0().findFragmentById(com.toongoggles.a.R.id.columns_content) != null);
        ColumnPagerFragment pager = (ColumnPagerFragment) poll.s0().findFragmentById(com.toongoggles.a.R.id.columns_content);
        ColumnPageFragment page = ((ColumnPagerAdapter) pager.viewPager.getAdapter()).fragments.get(0);
        // Waiting for exactly two items guards against reading the list before both choices are
        // bound.
        FormsSupport.await(() -> page.adapter != null && page.adapter.count() == 2);
        return page;
    }

    private static String submissions() {
        return FormsSupport.server.submissions().toString();
    }

    /** Whether the service has counted a vote on the choice, free or not. */
    private static boolean voted(String choice, boolean free) {
        // Each submission is read as a JSON object; "free" is compared as text, so "true" or
        // "false" must match the flag exactly.
        for (com.google.gson.JsonElement e : FormsSupport.server.submissions()) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if (o.has("choice_id") && choice.equals(o.get("choice_id").getAsString())
                    && String.valueOf(free).equals(o.get("free").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void choosingAndVotingCountsTheVoteAtTheServiceShowsItsCountsAndPausesTheVideo() {
        PlaybackSession session = playing(cue(POLL));
        PollFragment poll = showPoll();
        assertEquals("Best animal?", poll.titleView.getText().toString());
        assertEquals("Owl: 3   Fox: 5", poll.subtitleView.getText().toString());
        // No prompt is offered until a choice has been picked.
        assertEquals(View.GONE, poll.promptButton.getVisibility());

        Poll shown = poll.poll;
        ColumnPageFragment choices = choices(poll);
        // Child 1 is the second row, the choice with id pc2.
        choices.recyclerView.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, poll.promptButton.getVisibility());
        // Counting submissions first makes the check below independent of votes earlier tests left
        // on the shared service.
        int before = FormsSupport.server.submissions().size();
        poll.promptButton.performClick();

        // The video is paused at once on voting, before the service replies.
        assertFalse(session.isPlaying());
        // A new Poll object replaces the shown one when the refreshed counts arrive.
        FormsSupport.await(() -> poll.poll != shown);
        assertTrue(submissions(), FormsSupport.server.submissions().size() > before);
        assertTrue(submissions(), voted("pc2", false));
        String counts = poll.subtitleView.getText().toString();
        // "Fox: " is five characters long, so the count starts right after it; a subtitle ending
        // in "Fox: 6" yields 6.
        int fox = Integer.parseInt(counts.substring(counts.indexOf("Fox: ") + 5));
        assertTrue(counts, fox > 5);
    }

    @Test
    public void aSecondVoteOnThePollGoesAsAFreeOne() {
        playing(cue(POLL));
        PollFragment poll = showPoll();
        choices(poll).recyclerView.getChildAt(0).performClick();
        poll.promptButton.performClick();
        // settle lets the first vote finish, so the free vote checked below can only come from the
        // second click.
        FormsSupport.settle();
        assertFalse(voted("pc1", true));
        poll.promptButton.performClick();
        FormsSupport.await(() -> voted("pc1", true));
        assertTrue(submissions(), voted("pc1", true));
    }

    @Test
    public void aFinishedResultsPollShowsItsBannerThenPausesTheVideo() {
        PlaybackSession session = playing(cue(RESULTS));
        PollFragment poll = showPoll();
        poll.promptButton.performClick();

        assertEquals(View.VISIBLE, poll.completionView.getVisibility());
        assertNotNull(poll.stateOverlay.getDrawable());
        // The banner shows while the video still plays; the pause follows only when the banner
        // goes.
        assertTrue(session.isPlaying());
        // Advancing the main looper's clock by two seconds runs the delayed hiding of the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, poll.completionView.getVisibility());
        assertFalse(session.isPlaying());
    }

    @Test
    public void cueScreenTakesTheSessionStylesItsButtonsAndClosingRestartsTheVideo() {
        PlaybackSession session = playing(cue(POLL));
        PollFragment poll = showPoll();
        // Showing the screen marks the session active.
        assertTrue(session.isActive());
        assertEquals(0xffff6600, ((ColorDrawable) poll.promptButton.getBackground()).getColor());
        assertEquals(0xffffffff, poll.promptButton.getCurrentTextColor());
        assertEquals(0.5f, poll.closeButton.getAlpha(), 0f);

        // Pausing first shows that closing restarts playback instead of leaving it as it was.
        session.pause();
        poll.closeButton.performClick();
        assertNull(session.getCue());
        assertTrue(session.isPlaying());
        assertEquals(View.GONE, poll.T.getVisibility());

        activity.getSupportFragmentManager().beginTransaction().remove(poll).commitNow();
        // Removing the fragment releases the session, which then reports itself inactive.
        assertFalse(session.isActive());
    }

    @Test
    public void anAdLinkTheAppCannotOpenFallsBackToTheCueLinkOutside() {
        Cue ad = cue("{\"object_type\":\"cue\",\"cue_type\":\"ad\",\"link\":\"https://example.com/toys\","
                + "\"packages\":[{\"object_type\":\"ad_static\",\"first_package\":{\"teaser\":{\"image_url\":\"/media/ad1.png\"}}}]}");
        AdFragment fragment = AdFragment.newInstance(null, true, ad, "player", false, 1.5f, 1, 1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // This listener refuses every link and object, so nothing inside the app can take the ad's
        // link.
        LinkListener nothingOpens = new LinkListener() {
            @Override
            public boolean openLink(Uri link) {
                return false;
            }

            @Override
            public boolean openObject(CODESContentObject object) {
                return false;
            }

            @Override
            public void selectTab(int index) {
            }
        };
        nothingOpens.activity = activity;
        LinkOpener.setListener(nothingOpens);
        // The session's link uses a scheme nothing in the app handles, so the click must fall back
        // to the cue's own link.
        AdSession session = new AdSession(null, new PollSubmitter(), "nav://unknown", 1, 1);

        new AdClickHandler(fragment).accept(session);

        assertTrue(session.clicked);
        // The fallback intent is started from the application, so it is read from the
        // application's shadow, not the activity's.
        Intent opened = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/toys"), opened.getData());
    }
}
