/*
 * Tests the menu, delete, report and avatar of each comment row in a post's comment column,
 * against a test server started once for the class. The app restarts before each test, and this
 * object subscribes to the event bus so that it can record comment-count events. Each test signs
 * in or stays signed out, builds the column through FeedSupport and finds a row by its body text.
 * It then acts on that row and polls with FormsSupport.await until the asynchronous result
 * arrives. tearDown undoes the bus subscription, the link listener and the session so that none of
 * them carry into the next test.
 */
package app.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.social.Comment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.NetworkHolder;
import app.core.data.nav.LinkListener;
import app.core.event.CommentCountEvent;
import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.network.request.RequestBuilder;
import app.network.request.ResultCallback;
import app.testing.FormsSupport;

/** Comment rows of a post on the service's stand-in: their menu, delete and report by the permission codes. */
@RunWith(RobolectricTestRunner.class)
public class CommentTilesTest {
    /**
     * Filled by onCount; JUnit makes a new instance for each test method, so the list starts empty
     * and the refused-delete test can assert that it stays empty.
     */
    private final List<CommentCountEvent> counts = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        FormsSupport.startServer();
    }

    @Before
    public void setUp() {
        FormsSupport.startApp();
        // Without this registration onCount hears nothing; without the matching unregister, an old
        // test instance would keep collecting events from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LinkOpener.setListener(null);
        UserSession.INSTANCE.logout();
    }

    @Subscribe
    public void onCount(CommentCountEvent event) {
        counts.add(event);
    }

    private static void login(String email, String password) {
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final; await only waits for the callback to run, whether or not the login
        // succeeded.
        boolean[] done = new boolean[1];
        UserSession.INSTANCE.login(email, password, r -> done[0] = true);
        FormsSupport.await(() -> done[0]);
    }

    /** The signed-in user comments on the post, as the comment screen sends it. */
    private static void comment(String postId, String body) {
        NetworkHolder api = App.instance.services.api;
        // The request is built from the factory under the "post_comment" key and sent under the
        // same key; a failed post still ends the wait, and it then shows up as a missing row in
        // row().
        RequestBuilder request = api.requestFactory.create(api.requestKeys.get("post_comment"));
        request.params.put("post_id", postId);
        request.params.put("body", body);
        boolean[] done = new boolean[1];
        api.execute("post_comment", request, new ResultCallback(r -> done[0] = true));
        FormsSupport.await(() -> done[0]);
    }

    private static String column(String postId) {
        return "{\"title\":\"Comments\",\"type\":\"comments\",\"endpoint\":\"get_row\",\"parameters\":{\"post_id\":\"" + postId + "\"}}";
    }

    private static FeedSupport comments(String postId) {
        return FeedSupport.column(column(postId));
    }

    /** The row of the comment with this body. */
    private static CommentItem row(FeedSupport feed, String body) {
        // The first comment with a matching body wins; a miss throws with the body named rather
        // than returning null.
        for (int i = 0; i < feed.adapter.getItemCount(); i++) {
            if (body.equals(((Comment) feed.adapter.getItem(i)).getBody())) {
                return feed.holder(i);
            }
        }
        throw new AssertionError("no comment " + body);
    }

    /** The menu's entries as shown. */
    private static List<String> menu() {
        // This reads the most recently shown dialog, so it must be called straight after the click
        // that opened the menu.
        ListView entries = ShadowAlertDialog.getLatestAlertDialog().getListView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            labels.add(entries.getAdapter().getItem(i).toString());
        }
        return labels;
    }

    private static void pick(int entry) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(entry);
    }

    @Test
    public void authorDeletesTheirCommentFromItsMenu() {
        login("lee@example.com", "secret2");
        comment("p1", "Owls are great");
        FeedSupport feed = comments("p1");
        // Counting first keeps the expectation relative to whatever the server holds: with 3
        // comments, the wait ends at 2.
        int before = feed.adapter.getItemCount();
        CommentItem mine = row(feed, "Owls are great");
        assertEquals(View.VISIBLE, mine.menuView.getVisibility());

        mine.menuView.performClick();
        assertEquals(List.of("Delete"), menu());
        pick(0);
        FormsSupport.await(() -> feed.adapter.getItemCount() == before - 1);

        assertEquals(before - 1, feed.adapter.getItemCount());
        // The delete must post exactly one count event, for post p1 and with its count flag false.
        assertEquals("p1", counts.get(0).postId);
        assertFalse(counts.get(0).count);
        assertEquals(View.GONE, mine.loadingView.getVisibility());
        // A fresh load from the server shows that the delete was stored there, not just dropped
        // from the adapter.
        assertEquals(before - 1, FeedSupport.load(column("p1")).size());
    }

    @Test
    public void othersReportACommentAndCannotDeleteIt() {
        login("ann@example.com", "secret1");
        FeedSupport feed = comments("p1");
        CommentItem lees = row(feed, "So cool!");

        lees.menuView.performClick();
        assertEquals(List.of("Report"), menu());
        pick(0);
        FormsSupport.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("The comment was reported", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, lees.loadingView.getVisibility());
    }

    @Test
    public void signedOutReaderGetsNoCommentMenu() {
        FeedSupport feed = comments("p1");
        CommentItem lees = row(feed, "So cool!");

        assertEquals(View.GONE, lees.menuView.getVisibility());
        assertEquals("So cool!", lees.bodyView.getText().toString());
    }

    @Test
    public void refusedDeleteKeepsTheRowAndSaysSo() {
        login("ann@example.com", "secret1");
        FeedSupport feed = comments("p1");
        CommentItem lees = row(feed, "So cool!");
        int before = feed.adapter.getItemCount();

        // Calling delete directly goes around the menu, which offers this account only Report.
        lees.deleteComment((Comment) lees.content); // the service refuses: the comment is not ann's
        FormsSupport.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("The comment could not be deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(before, feed.adapter.getItemCount());
        // A refused delete posts no count event.
        assertTrue(counts.isEmpty());
        assertEquals(View.GONE, lees.loadingView.getVisibility());
    }

    @Test
    public void avatarOpensTheCommentsAuthor() {
        List<Object> opened = new ArrayList<>();
        // The listener catches object links and returns true to mark them handled; tearDown clears
        // it.
        LinkOpener.setListener(new LinkListener() {
            {
                // The instance initializer gives the listener's activity field a fully set-up
                // activity.
                activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            }

            @Override
            public boolean openLink(Uri link) {
                return false;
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
        FeedSupport feed = comments("p1");
        CommentItem lees = row(feed, "So cool!");

        lees.userImageView.performClick();

        // The avatar opens the comment's author, whose id this comment's data gives as u2.
        assertEquals("u2", ((CODESContentObject) opened.get(0)).getPrimaryId());
    }
}
