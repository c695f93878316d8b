/*
 * Robolectric tests for MessageFragment. Each message is fetched from the "messages" endpoint with
 * context "promo", put into a bundle and attached to a plain AppCompatActivity, as the main screen
 * does. The main looper is advanced by whole seconds to drive countdowns and media timing. setUp
 * starts the app signed out and installs a link listener that records opened links and declines
 * objects. It also empties the activity's queue of started activities, so intent checks see only
 * what a test itself starts.
 */
package app.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.message.Message;
import com.prinorix.network.content.DataContent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import app.api.request.SectionResponseHandler;
import app.core.data.nav.LinkListener;
import app.core.network.ApiClient;
import app.core.session.UserSession;
import app.core.util.PreferenceStore;
import app.cues.ui.AdFragment;
import app.data.session.SessionTracker;
import app.navigation.LinkOpener;
import app.network.request.RequestBuilder;
import app.testing.SectionsSupport;

/** The message dialog as the main screen shows it, for messages from the content service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    /**
     * A concrete class gives SectionResponseHandler a class to parse into, which the generic
     * DataContent<Message> cannot provide as a class literal.
     */
    public static class Messages extends DataContent<Message> {
    }

    private AppCompatActivity activity;
    /**
     * The last link passed to the listener; stays null if none was opened.
     */
    private Uri opened;

    @BeforeClass
    public static void startServer() throws Exception {
        SectionsSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        SectionsSupport.startApp();
        UserSession.INSTANCE.logout();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // openLink records and accepts every link, and openObject declines every object, so only
        // links are observed here.
        LinkListener listener = new LinkListener() {
            @Override
            public boolean openLink(Uri link) {
                opened = link;
                return true;
            }

            @Override
            public boolean openObject(CODESContentObject object) {
                return false;
            }

            @Override
            public void selectTab(int index) {
            }
        };
        // The listener gets the test's own activity.
        listener.activity = activity;
        LinkOpener.setListener(listener);
        // Done after the listener is set, so LinkOpener starts each test with the new listener and
        // nothing left over.
        LinkOpener.clear();
        // the splash's start of the main screen
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    @After
    public void tearDown() {
        UserSession.INSTANCE.logout();
        LinkOpener.setListener(null);
    }

    /** The "promo" message with this id, as the service sends it. */
    private static Message fetch(String id) throws Exception {
        // Each call fetches the list again, so a message's state reflects the session at the time
        // of the call, as linkButtonIsLabelledBySignInAndPremium needs.
        ApiClient api = App.instance.services.api;
        RequestBuilder request = api.requestFactory.create(api.endpoints.get("messages"));
        request.params.put("context", "promo");
        Messages[] answer = new Messages[1];
        api.execute("messages", request, new SectionResponseHandler<>(Messages.class, r -> {
            try {
                // getData can throw; it is rethrown as AssertionError so a failed parse fails the
                // test instead of being lost.
                answer[0] = r.getData();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, request.requestKey));
        SectionsSupport.await(() -> answer[0] != null);
        // get() throws NoSuchElementException if the answer has no message with that id.
        return answer[0].getObjects().stream().filter(m -> id.equals(m.getId())).findFirst().get();
    }

    /** Shows the message as CODESMainActivity.showMessageDialog does. */
    private MessageFragment show(String id) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_message", fetch(id));
        MessageFragment fragment = new MessageFragment();
        fragment.H1(bundle);
        fragment.V1(activity.C(), "MessageFragment");
        // Runs the tasks queued while the fragment was attached, so its views are in place when
        // the test reads them.
        idle(0);
        return fragment;
    }

    private static void idle(long seconds) {
        // One extra millisecond makes tasks scheduled exactly at the boundary run: idle(1)
        // advances 1001 ms and idle(0) advances 1 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 1));
    }

    private boolean shown() {
        // Looks the fragment up by the tag used in show, so false means the message has been
        // closed.
        return activity.C().findFragmentByTag("MessageFragment") != null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void imageMessageShowsItsPartsCountsDownAndEndsWithItsDefaultOption() throws Exception {
        // SessionTracker is shared across tests, so the count is read first and checked relative
        // to it.
        int closed = SessionTracker.getInstance().closedDialogs;
        MessageFragment fragment = show("m2");
        // The image arrives asynchronously; the following idle(0) runs whatever its arrival
        // queued.
        SectionsSupport.await(() -> fragment.imageView.getDrawable() != null);
        idle(0);

        assertTrue(fragment.u0.isShowing());
        assertNotNull(fragment.imageView.getDrawable());
        assertEquals("Level up!", text(fragment.titleView));
        assertEquals("Three more episodes to the next level.", text(fragment.descriptionView));
        assertEquals(View.VISIBLE, fragment.levelBadge.getVisibility());
        assertEquals(2, fragment.optionsLayout.getChildCount());
        assertEquals("Watch now", text(fragment.optionsLayout.getChildAt(0)));

        // The 3 s countdown goes down a second at a time; the bar and the counter reach their values.
        int left = Integer.parseInt(text(fragment.countdownView));
        // The counter starts at no more than 3 and above 0, with the exact value depending on how
        // long the image took.
        assertTrue(left > 0 && left <= 3);
        idle(1);
        assertEquals(String.valueOf(left - 1), text(fragment.countdownView));
        idle(1);
        // After two seconds the bar stands at 75 and the counter text reads "40 pts".
        assertEquals(75, fragment.progressBar.getProgress());
        assertEquals("40 pts", text(fragment.counterView));

        // After 0 the default option ("Later", which opens nothing) ends the message.
        idle(left);
        assertTrue(!shown());
        // Ending through the default option raises the closed count by one.
        assertEquals(closed + 1, SessionTracker.getInstance().closedDialogs);
    }

    @Test
    public void videoAndAdMessagesShowTheirMedia() throws Exception {
        MessageFragment video = show("m5");
        ShadowVideoView player = shadowOf(video.videoView);
        assertEquals(View.VISIBLE, video.videoView.getVisibility());
        assertTrue(player.getVideoURIString().endsWith("/media/m5.mp4"));
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // No duration: no countdown, and the prepared video still runs.
        player.setDuration(10_000);
        player.getOnPreparedListener().onPrepared(null);
        idle(1);
        // This message has no countdown view at all, not just a hidden one.
        assertNull(video.countdownView);
        assertEquals(View.GONE, video.loadingView.getVisibility());
        video.R1();
        // Runs what R1() queued before the next message is shown on the same activity.
        idle(0);

        MessageFragment ad = show("m4");
        AdFragment adFragment = ad.adFragment;
        assertEquals(View.VISIBLE, ad.adsContainer.getVisibility());
        assertTrue(adFragment.isAdded());
        // The ad fragment sits in the ads_container view.
        assertEquals(R.id.ads_container, adFragment.getId());
        assertEquals("https://ads.example.com/toys", ad.message.getLink());
        assertEquals(activity.getString(R.string.learn_more), text(ad.linkButton));
    }

    @Test
    public void linkButtonIsLabelledBySignInAndPremium() throws Exception {
        MessageFragment season = show("m3");
        // Signed out, the link button offers sign-in.
        assertEquals(activity.getString(R.string.login_register), text(season.linkButton));
        // a description with no brief shows
        assertEquals("Six new episodes.", text(season.descriptionView));
        login("lee@example.com", "secret2");
        // After this account signs in, the button offers premium.
        assertEquals(activity.getString(R.string.upgrade_to_premium), text(show("m3").linkButton));
        login("ann@example.com", "secret1");
        // After the other account signs in, the button is hidden entirely.
        assertEquals(View.GONE, show("m3").linkButton.getVisibility());
    }

    private static void login(String email, String password) {
        boolean[] done = new boolean[1];
        UserSession.INSTANCE.login(email, password, r -> done[0] = true);
        // The flag only shows the callback ran; the test then relies on the fresh fetch in show to
        // pick up the new session.
        SectionsSupport.await(() -> done[0]);
    }

    @Test
    public void externalLinkIsBlockedByTheParentalSetting() throws Exception {
        // With the preference at "YES" the link is held back: an alert shows, no activity starts,
        // and the message stays open.
        PreferenceStore.putString("enable_external", "YES");
        MessageFragment fragment = show("m2");
        fragment.linkButton.performClick();
        idle(0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.external_disabled_alert), shadowOf(alert).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown());

        // At "NO" the same button starts an activity whose data is the message's link.
        PreferenceStore.putString("enable_external", "NO");
        fragment.linkButton.performClick();
        idle(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/owls", intent.getDataString());
    }

    @Test
    public void optionsAndCloseEndTheMessage() throws Exception {
        int closed = SessionTracker.getInstance().closedDialogs;
        show("m2").optionsLayout.getChildAt(0).performClick();
        idle(0);
        // A chosen option opens its link through the listener and ends the message.
        assertEquals("section://home", String.valueOf(opened));
        assertTrue(!shown());
        // Leaving through an option does not count as a closed dialog.
        assertEquals(closed, SessionTracker.getInstance().closedDialogs);

        MessageFragment fragment = show("m2");
        assertEquals(View.VISIBLE, fragment.closeView.getVisibility());
        fragment.closeView.performClick();
        idle(0);
        assertTrue(!shown());
        // The close button does count, raising the total by one from the value read at the start.
        assertEquals(closed + 1, SessionTracker.getInstance().closedDialogs);

        MessageFragment ad = show("m4");
        AdFragment adFragment = ad.adFragment;
        ad.closeView.performClick();
        idle(0);
        // Closing an ad message also removes its ad fragment.
        assertTrue(!adFragment.isAdded());
        assertTrue(!shown());
    }

    @Test
    public void videoPausesPlaysCountsDownAndEnds() throws Exception {
        MessageFragment fragment = show("m3");
        ShadowVideoView player = shadowOf(fragment.videoView);
        player.setDuration(10_000);
        player.getOnPreparedListener().onPrepared(null);
        idle(1);
        // A 10_000 ms duration shows as "10".
        assertEquals("10", text(fragment.countdownView));
        fragment.videoView.seekTo(2_500);
        idle(1);
        // After the seek, 10_000 − 2_500 = 7_500 ms remain, shown as "7".
        assertEquals("7", text(fragment.countdownView));

        long now = SystemClock.uptimeMillis();
        // A touch-down on the video pauses it, and the next touch-down plays it again.
        fragment.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        fragment.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // When the video finishes, the message closes.
        player.getOnCompletionListener().onCompletion(null);
        idle(0);
        assertTrue(!shown());
    }
}
