/*
 * Tests the social screens by adding each fragment to a bare AppCompatActivity, as the app hosts
 * them, with all requests going to an OwnServer that is started once for the class from a JSON
 * catalogue. Most tests start the app, sign in as ann (user u1), show a fragment and then wait
 * with SectionsSupport.await until data loaded over the network reaches the views. Changes are
 * checked twice: in the fragment's views, and at the service by reading the data back through the
 * app's own network layer (fetch, commentsOn). The session and LinkOpener are process-wide and are
 * reset after each test; links opened by the screens are collected in the per-test links list.
 */
package app.ui.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.entity.UserInfo;
import com.prinorix.entity.social.Comment;
import com.prinorix.entity.social.Post;
import com.prinorix.ui.CODESMainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.api.NetworkHolder;
import app.core.event.CommentAddedEvent;
import app.core.event.CommentCountEvent;
import app.core.network.ContentLoader;
import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.network.RequestResult;
import app.network.request.RequestBuilder;
import app.testing.OwnServer;
import app.testing.SectionsSupport;
import app.ui.feed.CommentItem;
import app.ui.feed.InlineHolderFactory;
import app.ui.feed.InlineItemHolder;

/** The social screens on the content service's stand-in, hosted in an activity as the app hosts them. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /**
     * Shared by every test in the class, so whatever one test stores stays for the tests after it;
     * tests that change state undo it: followAndUnfollow ends unfollowed and comments deletes the
     * comment it adds.
     */
    private static OwnServer server;
    /**
     * Filled by catchLinks with each link the screens open, in order. JUnit makes a new instance
     * for each test, so every test starts with an empty list.
     */
    private final List<String> links = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // a server of this class's own: follows, comments and uploads stay here
        server = new OwnServer(Paths.get("stubs/app/server/catalogue.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void tearDown() {
        // The session and LinkOpener are singletons that outlive the test instance, so the next
        // test starts signed out, with no pending links and no listener left over.
        UserSession.INSTANCE.logout();
        LinkOpener.clear();
        LinkOpener.setListener(null);
    }

    private static void signIn(String email, String password) {
        // The login callback's result is ignored; completion is judged only by isLoggedIn becoming
        // true.
        UserSession.INSTANCE.login(email, password, result -> { });
        SectionsSupport.await(UserSession::isLoggedIn);
    }

    private static AppCompatActivity host() {
        // setup() runs the activity through create, start and resume, so its fragment manager will
        // carry out the commits made in show.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static <T extends Fragment> T show(AppCompatActivity host, T fragment, Bundle args) {
        fragment.setArguments(args);
        // The commit runs later on the main thread, so the fragment has no view yet when commit()
        // returns; the wait until getView() is non-null is what guarantees onCreateView ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        SectionsSupport.await(() -> fragment.getView() != null);
        return fragment;
    }

    private static UserProfileFragment profile(AppCompatActivity host, String userId) {
        Bundle args = new Bundle();
        args.putString("UserId", userId);
        UserProfileFragment profile = show(host, new UserProfileFragment(), args);
        // Waiting until the points text is no longer "0" means the counters have been filled in
        // after the load; it also means this helper only suits users whose points are not 0.
        SectionsSupport.await(() -> profile.userInfo != null && profile.userInfo.getSocial().e()
                && !"0".equals(profile.pointsValueView.getText().toString()));
        return profile;
    }

    private static UserInfo fetch(String uid) {
        // A one-element array because the lambda can only capture effectively final locals;
        // non-null marks that the callback has run.
        Object[] answer = new Object[1];
        App.instance.services.network.fetchUser(uid, null, null, null, r -> answer[0] = r);
        SectionsSupport.await(() -> answer[0] != null);
        try {
            // getData() may throw a checked exception; it is wrapped in an AssertionError so the
            // test fails with the cause attached.
            return ((RequestResult<UserInfo>) answer[0]).getData();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void catchLinks(Activity activity) {
        SectionsSupport.catchLinks(activity, links);
    }

    /** Another user's profile: header, counters, points and the Follow button; no edit controls. */
    @Test
    public void profileOfAnotherUser() throws Exception {
        SectionsSupport.startApp();
        signIn("ann@example.com", "secret1");
        UserProfileFragment profile = profile(host(), "u2");

        assertEquals("lee", profile.title);
        assertEquals("310", profile.pointsValueView.getText().toString());
        // No follower yet; followAndUnfollow raises this to 1 and then unfollows, so the count is
        // 0 whichever of the two runs first.
        assertEquals("0", profile.followersValueView.getText().toString());
        assertEquals("Foxes!", profile.detailsView.getText().toString());
        assertEquals(View.VISIBLE, profile.followButton.getVisibility());
        assertEquals("Follow", profile.followButton.getText().toString());
        // u2 is not the signed-in u1, so the edit controls are hidden and Follow is shown in their
        // place.
        assertEquals(View.GONE, profile.editProfileButton.getVisibility());
        assertEquals(View.GONE, profile.editAvatarView.getVisibility());
    }

    /** One's own profile: the edit controls instead of Follow, the category chips and the post count. */
    @Test
    public void ownProfile() throws Exception {
        SectionsSupport.startApp();
        signIn("ann@example.com", "secret1");
        UserProfileFragment profile = profile(host(), "u1");

        assertEquals(View.GONE, profile.followButton.getVisibility());
        assertEquals(View.VISIBLE, profile.editProfileButton.getVisibility());
        assertEquals(View.VISIBLE, profile.editAvatarView.getVisibility());
        assertEquals("1", profile.postsValueView.getText().toString());
        assertEquals(1, profile.categoriesContainer.getChildCount());
        assertEquals("Owls", ((TextView) profile.categoriesContainer.getChildAt(0)).getText().toString());
    }

    /** Follow and unfollow are stored by the service and shown on the button; signed out it asks to sign in. */
    @Test
    public void followAndUnfollow() throws Exception {
        SectionsSupport.startApp();
        signIn("ann@example.com", "secret1");
        UserProfileFragment profile = profile(host(), "u2");

        profile.followButton.performClick();
        // The follow request is asynchronous, so the text is awaited before the assertions read
        // it.
        SectionsSupport.await(() -> "Unfollow".contentEquals(profile.followButton.getText()));
        assertEquals("Unfollow", profile.followButton.getText().toString());
        assertEquals("1", profile.followersValueView.getText().toString());
        // Read back from the service rather than the screen, which proves the follow was stored
        // and not only shown.
        assertTrue(fetch("u2").getSocial().get().isFollowing());

        profile.followButton.performClick();
        SectionsSupport.await(() -> "Follow".contentEquals(profile.followButton.getText()));
        assertEquals("Follow", profile.followButton.getText().toString());
        assertFalse(fetch("u2").getSocial().get().isFollowing());

        UserSession.INSTANCE.logout();
        // With nobody signed in, the toast is checked straight after the click with no wait, so it
        // is shown synchronously instead of going through a request.
        profile.followButton.performClick();
        assertEquals("Sign in to follow users", ShadowToast.getTextOfLatestToast());
    }

    /** A new avatar: the cropper's result is uploaded, kept by the service and shown. */
    @Test
    public void avatarCroppedAndUploaded() throws Exception {
        SectionsSupport.startApp();
        signIn("ann@example.com", "secret1");
        AppCompatActivity host = host();
        UserProfileFragment profile = profile(host, "u1");

        profile.avatarImageView.performClick();
        // The avatar tap starts the cropper for a result, and pendingImageKind records which image
        // the result is for.
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals("avatar", profile.pendingImageKind);

        // the cropper asks for a picture, cuts it and answers the cropped file
        File picture = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 20 PNG on disk gives the cropper a real file to open.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cropper is built from the exact intent the profile sent, so it gets the same
        // options; once created it starts its own picker for a result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropper's result intent is handed back to the host, as the system would do, which
        // reaches the fragment's result handling and starts the upload.
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        SectionsSupport.await(() -> UserSession.INSTANCE.get().getAvatar().contains("/uploads/avatar_u1_"));
        assertTrue(UserSession.INSTANCE.get().getAvatar().contains("/uploads/avatar_u1_"));
        // The session's avatar must equal what the service returns for u1, so the uploaded URL was
        // saved at the service and not only locally.
        assertEquals(UserSession.INSTANCE.get().getAvatar(), fetch("u1").getAvatar());
        // Cleared once the result has been handled, so a later result is not taken as an avatar.
        assertEquals(null, profile.pendingImageKind);
    }

    /** The header's shortcuts: points to the leaderboard, edit, share, a category. */
    @Test
    public void shortcuts() throws Exception {
        SectionsSupport.startApp();
        signIn("ann@example.com", "secret1");
        AppCompatActivity host = host();
        catchLinks(host);
        UserProfileFragment profile = profile(host, "u1");

        profile.pointsValueView.performClick();
        profile.editProfileButton.performClick();
        profile.categoriesContainer.getChildAt(0).performClick();
        // Links are recorded in click order: points, edit, then the first category chip.
        assertEquals(List.of("section://leaderboard", "form://profile_edit", "category://c1"), links);

        profile.moreDetailsView.performClick();
        // A share is started as a chooser; the text to share sits in the intent stored under
        // EXTRA_INTENT.
        Intent share = shadowOf(host).getNextStartedActivity();
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("Loves owls."));
    }

    /** As the main screen opens them: a user link opens the profile, a tap on its followers the follow list. */
    @Test
    public void followListFromTheMainScreen() throws Exception {
        SectionsSupport.startApp();
        signIn("ann@example.com", "secret1");
        // The app's real main activity, so the profile is opened the way links are handled in the
        // app and not by adding it by hand.
        ActivityController<CODESMainActivity> mainScreen = Robolectric.buildActivity(CODESMainActivity.class).setup();
        CODESMainActivity main = mainScreen.get();
        SectionsSupport.await(() -> main.currentSection != null
                && main.C().I(main.currentSection.getTitle()) != null);
        Fragment section = main.C().I(main.currentSection.getTitle());

        LinkOpener.open("user", "u2");
        // LinkOpener places the profile among the section's child fragments under the tag
        // "UserProfileFragment".
        SectionsSupport.await(() -> section.getChildFragmentManager().findFragmentByTag("UserProfileFragment") != null);
        UserProfileFragment profile = (UserProfileFragment) section.getChildFragmentManager().findFragmentByTag("UserProfileFragment");
        SectionsSupport.await(() -> profile.userInfo != null && profile.getView() != null);
        // The followers label is found by its resource id; the tap adds a FollowListFragment to
        // the same child fragment manager.
        profile.getView().findViewById(com.toongoggles.a.R.id.followersLabelView).performClick();
        SectionsSupport.await(() -> followList(section) != null && followList(section).getView() != null);

        FollowListFragment list = followList(section);
        assertEquals(FollowListFragment.FollowListType.FOLLOWERS, list.displayType);
        // The list's section asks for the followers of u2: its first item carries u2 as its
        // user_id parameter.
        assertEquals("u2", list.section.getItems().get(0).getParameters().get("user_id"));
        // The controller is taken through pause, stop and destroy so the main activity is not left
        // running after the test.
        mainScreen.pause().stop().destroy();
    }

    /**
     * Looked up by type, since no tag is used for it; returns the first match or null, which the
     * callers wait past.
     */
    private static FollowListFragment followList(Fragment section) {
        for (Fragment child : section.getChildFragmentManager().getFragments()) {
            if (child instanceof FollowListFragment) {
                return (FollowListFragment) child;
            }
        }
        return null;
    }

    /** The leaderboard: its section, and the header with the signed-in user's name (none signed out). */
    @Test
    public void leaderboard() throws Exception {
        SectionsSupport.startApp();
        LeaderboardFragment signedOut = show(host(), new LeaderboardFragment(), new Bundle());
        SectionsSupport.await(() -> signedOut.section != null);
        assertEquals("Leaderboard", signedOut.title);
        // Signed out, the app bar is hidden and the title is the plain "Leaderboard".
        assertEquals(View.GONE, signedOut.getView().findViewById(com.toongoggles.a.R.id.main_appbar).getVisibility());

        signIn("ann@example.com", "secret1");
        // A new fragment in a new host after signing in, because the header is set up while the
        // fragment is created.
        LeaderboardFragment board = show(host(), new LeaderboardFragment(), new Bundle());
        SectionsSupport.await(() -> "Ann".equals(board.title));
        assertEquals("Ann", board.title);
        assertEquals(View.VISIBLE, board.getView().findViewById(com.toongoggles.a.R.id.main_appbar).getVisibility());
    }

    /** A hashtag page, a single post and the notifications, each with its section from the service or settings. */
    @Test
    public void hashtagPostAndNotifications() throws Exception {
        SectionsSupport.startApp();
        Bundle tag = new Bundle();
        tag.putString("HashTagId", "h1");
        HashTagFragment hashTag = show(host(), new HashTagFragment(), tag);
        Bundle one = new Bundle();
        one.putString("postId", "p1");
        PostFragment post = show(host(), new PostFragment(), one);
        NotificationsFragment notifications = show(host(), new NotificationsFragment(), new Bundle());
        // Only the hashtag and post sections are awaited, since those come from the service; the
        // notifications section is asserted straight away.
        SectionsSupport.await(() -> hashTag.section != null && post.section != null);

        assertEquals("#owls", hashTag.title);
        assertEquals("Saw an owl today", post.title);
        assertEquals("Notifications", notifications.title);
        assertEquals("notifications", notifications.section.getSection());
    }

    /**
     * A comment is posted, announced and kept; its row opens its author, and the permission codes
     * let one delete one's own comment and report another's.
     */
    @Test
    public void comments() throws Exception {
        SectionsSupport.startApp();
        signIn("ann@example.com", "secret1");
        Comments subscriber = new Comments();
        // Registered before the comment is posted so neither event is missed; the finally block
        // unregisters it from the process-wide default bus even when an assertion fails.
        EventBus.getDefault().register(subscriber);
        try {
            Bundle args = new Bundle();
            // A Post built from JSON holding only its type and ids, which is all the fragment gets
            // to post comments against.
            args.putSerializable("key_post", NetworkHolder.GSON.fromJson(
                    "{\"object_type\": \"post\", \"id\": \"p1\", \"primary_id\": \"p1\"}", Post.class));
            AppCompatActivity host = host();
            catchLinks(host);
            CommentsFragment comments = show(host, new CommentsFragment(), args);
            comments.commentInput.setText("Nice owl");
            comments.getView().findViewById(com.toongoggles.a.R.id.commentSubmitView).performClick();
            SectionsSupport.await(() -> !subscriber.added.isEmpty());

            // The input is emptied once the comment is sent.
            assertEquals("", comments.commentInput.getText().toString());
            Comment added = (Comment) subscriber.added.get(0).content;
            assertEquals("Nice owl", added.getBody());
            // The catalogue holds one comment on p1; with the new one the service now returns 2.
            assertEquals(2, commentsOn("p1").size());

            // The row is built the way the feed builds comment rows, by the COMMENT layout type's
            // ordinal, with a click handler that does nothing.
            CommentItem row = (CommentItem) InlineHolderFactory.create(new FrameLayout(host),
                    InlineItemHolder.LayoutType.COMMENT.ordinal(), null, (view, item) -> { });
            row.bind(0, added);
            row.userImageView.performClick();
            // The author's avatar opens a link that carries the author's id, u1, the signed-in
            // user.
            assertEquals(List.of("u1"), links);
            // The menu is shown for a comment that the signed-in user can delete.
            assertEquals(View.VISIBLE, row.menuView.getVisibility());
            row.deleteComment(added);
            // The delete is confirmed by a CommentCountEvent whose count flag is false, the only
            // kind the subscriber keeps.
            SectionsSupport.await(() -> !subscriber.counted.isEmpty());
            assertEquals(1, commentsOn("p1").size());

            // After the delete, the comment left is the catalogue's one from another user; its
            // permission codes include "SPX", which lets it be reported.
            Comment other = (Comment) commentsOn("p1").get(0);
            assertTrue(other.getPermissions().contains("SPX"));
            row.bind(0, other);
            row.reportComment(other);
            SectionsSupport.await(() -> "The comment was reported".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("The comment was reported", ShadowToast.getTextOfLatestToast());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Takes the comments announced, and the count changes. */
    public static class Comments {
        final List<CommentAddedEvent> added = new ArrayList<>();
        final List<CommentCountEvent> counted = new ArrayList<>();

        @Subscribe
        public void onComment(CommentAddedEvent event) {
            added.add(event);
        }

        @Subscribe
        public void onCount(CommentCountEvent event) {
            // Events with count set to true are dropped; only those with it false are collected.
            if (!event.count) {
                counted.add(event);
            }
        }
    }

    private static List<Object> commentsOn(String postId) {
        Object[] answer = new Object[1];
        NetworkHolder api = App.instance.services.network;
        // The request is built from the app's own "get_row" endpoint and request factory, so the
        // comments are read as the app would read them.
        RequestBuilder request = api.requestFactory.create(api.endpoints.get("get_row"));
        request.params.put("post_id", postId);
        api.execute("get_row", request, new app.api.request.SectionResponseHandler<>(ContentLoader.Page.class,
                r -> answer[0] = r, request.requestKey));
        SectionsSupport.await(() -> answer[0] != null);
        try {
            // The page's objects are copied into a new list for the caller.
            return new ArrayList<>(((RequestResult<ContentLoader.Page>) answer[0]).getData().getObjects());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
