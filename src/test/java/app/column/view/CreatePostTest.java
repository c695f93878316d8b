/*
 * Drives the post-composing fragment inside a bare AppCompatActivity against an OwnServer that is
 * started once for the whole class. The tests cover the character counter and submit state, the
 * sign-in gate, link detection, the media permission and gallery, picture uploads and the preview
 * screen. Every test begins with open(), which starts the app, optionally signs in and waits until
 * the fragment is resumed; it also sets the static host that later steps use for permissions, the
 * content resolver and result codes. Posts are verified by reading the user's posts back from the
 * server through postsOf and postWith, and tearDown logs out after each test so that open(false)
 * starts signed out.
 */
package app.column.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.app.App;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.gallery.MediaItem;
import com.prinorix.entity.social.CODESCategory;
import com.prinorix.entity.social.Post;
import com.prinorix.entity.upload.UploadPost;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.api.NetworkHolder;
import app.core.event.CategoryEvent;
import app.core.network.ContentLoader;
import app.core.session.UserSession;
import app.network.RequestResult;
import app.network.request.RequestBuilder;
import app.testing.OwnServer;
import app.testing.SectionsSupport;
import app.ui.social.PreviewPostFragment;

/** Creating a post, hosted in an activity as the app hosts it, on the content service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {
    /**
     * Lives across every test in the class, so postsOf may also return posts made by earlier
     * tests.
     */
    private static OwnServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // a server of this class's own: the posts made stay here
        server = new OwnServer(Paths.get("stubs/app/server/catalogue.json"));
    }

    /**
     * Runs once after the last test and shuts down the server made in startServer.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * UserSession.INSTANCE is one object shared by all tests, so a sign-in from one test would
     * otherwise still hold in signInRequired.
     */
    @After
    public void tearDown() {
        UserSession.INSTANCE.logout();
    }

    /**
     * Reassigned by each open call. It is static because the static open helper writes it, and
     * tests read it for permission results, the content resolver and the activity's result code.
     */
    private static AppCompatActivity host;

    /** The device's media store with one picture (id 7, 40x20). */
    public static class MediaProvider extends ContentProvider {
        /**
         * Returning true reports the provider as created, so it can serve queries once Robolectric
         * registers it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection, arguments and order, and returns the same single row for any
         * query.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, and addRow rejects a row
            // whose length differs from the column count, so the projection must have exactly four
            // columns.
            MatrixCursor media = new MatrixCursor(projection);
            // Values fill the projection's columns by position; id 7 is the last segment of the
            // picture URI that pickImages and submitWithPicture expect.
            media.addRow(new Object[]{7L, 40, 20, 0});
            return media;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports a PNG type, whatever it names.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: nothing is stored and the insert returns null.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the fragment only after it has a view and is resumed, so callers can use its views
     * and fields directly.
     */
    private static CreateContentFragment open(boolean signedIn) throws Exception {
        SectionsSupport.startApp();
        if (signedIn) {
            // The login callback is empty; readiness comes from polling isLoggedIn on the next
            // line.
            UserSession.INSTANCE.login("ann@example.com", "secret1", result -> { });
            SectionsSupport.await(UserSession::isLoggedIn);
        }
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CreateContentFragment create = new CreateContentFragment();
        create.setArguments(new Bundle());
        // commit only schedules the transaction; the wait that follows lets it run before the
        // fragment is used.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, create).commit();
        SectionsSupport.await(() -> create.getView() != null && create.isResumed());
        return create;
    }

    /**
     * Builds a get_row request for one user through the app's NetworkHolder and waits until the
     * handler stores the result. The one-element array is a slot that the lambda can write into.
     */
    private static List<CODESObject> postsOf(String userId) {
        Object[] answer = new Object[1];
        NetworkHolder api = App.instance.services.network;
        RequestBuilder request = api.requestFactory.create(api.endpoints.get("get_row"));
        request.params.put("user_id", userId);
        api.execute("get_row", request, new app.api.request.SectionResponseHandler<>(ContentLoader.Page.class,
                r -> answer[0] = r, request.requestKey));
        SectionsSupport.await(() -> answer[0] != null);
        try {
            // The cast is unchecked, and the objects are copied into a new list. Any exception
            // from getData becomes an AssertionError, so a failed read fails the test.
            return new ArrayList<>(((RequestResult<ContentLoader.Page>) answer[0]).getData().getObjects());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The user's post with this text, or null. */
    private static Post postWith(String userId, String body) {
        // A linear scan that compares the full text exactly, so trailing spaces matter. Every
        // returned object must be a Post, or the cast throws.
        for (CODESObject post : postsOf(userId)) {
            // Calling equals on the searched text tolerates a post that has no body.
            if (body.equals(((Post) post).getBody())) {
                return (Post) post;
            }
        }
        return null;
    }

    /** The form: the kinds offered, the 500-character counter and the submit state, the category. */
    @Test
    public void compose() throws Exception {
        CreateContentFragment create = open(true);

        // Four kinds are offered; the tests later pick index 2 for pictures and index 3 for video.
        assertEquals(4, create.optionGroup.getChildCount());
        assertEquals("Status", create.title);
        assertEquals("500 characters remaining", create.statusInfoLabel.getText().toString());
        // With no text yet, submit starts disabled.
        assertFalse(create.submitView.isEnabled());
        assertEquals("Owls", create.categoryView.getText().toString());

        // new char[501] is all '\0', and replace turns each one into 'x'. The 501 characters make
        // the counter 500 - 501 = -1, and going over the limit keeps submit disabled.
        create.statusEdit.setText(new String(new char[501]).replace('\0', 'x'));
        assertEquals("-1 characters remaining", create.statusInfoLabel.getText().toString());
        assertFalse(create.submitView.isEnabled());
        // Twelve characters are within the limit, so submit becomes enabled.
        create.statusEdit.setText("Owls at dusk");
        assertTrue(create.submitView.isEnabled());

        ((RadioButton) create.optionGroup.getChildAt(3)).setChecked(true);
        assertEquals("Video", create.title);
        // Choosing the video kind shows the gallery.
        assertEquals(View.VISIBLE, create.galleryView.getVisibility());

        CODESCategory foxes = NetworkHolder.GSON.fromJson(
                "{\"object_type\": \"category\", \"id\": \"c2\", \"primary_id\": \"c2\", \"name\": \"Foxes\"}", CODESCategory.class);
        // The label is asserted right after the post, so the fragment's handling of the event must
        // finish during delivery.
        EventBus.getDefault().post(new CategoryEvent(foxes));
        assertEquals("Foxes", create.categoryView.getText().toString());
    }

    /** Signed out, nothing is built or sent: the user is asked to sign in. */
    @Test
    public void signInRequired() throws Exception {
        // open(false) skips the login, and the previous test's tearDown has already logged out.
        CreateContentFragment create = open(false);
        create.statusEdit.setText("Hello");
        create.submitView.performClick();

        assertEquals("Sign in to post", ShadowToast.getTextOfLatestToast());
        // buildPost itself also returns null when signed out, not only the submit button's path.
        assertNull(create.buildPost());
    }

    /** A web address typed in the text turns the post into a link post with the service's preview. */
    @Test
    public void linkPreview() throws Exception {
        CreateContentFragment create = open(true);
        create.statusEdit.setText("Look at www.example.com");
        // The cursor goes to the end so that the space is appended after the address as a separate
        // edit.
        create.statusEdit.setSelection(create.statusEdit.length());
        create.statusEdit.append(" ");

        // The type changes to LINK at once, but the preview arrives later, so the next step waits
        // for selectedLink.
        assertEquals(CreateContentFragment.PostType.LINK, create.postType);
        SectionsSupport.await(() -> create.selectedLink != null);
        // The detected address is stored with the http scheme added.
        assertEquals("http://www.example.com", create.selectedLink.getLinkUrl());
        assertEquals(View.VISIBLE, create.previewLayout.getVisibility());
        assertTrue(create.previewBody.getText().toString().contains("www.example.com"));
        assertTrue(create.linkEdit.isEnabled());

        create.submitView.performClick();
        SectionsSupport.await(() -> "Posted".equals(ShadowToast.getTextOfLatestToast()));
        // The trailing space typed above stays in the posted body, so postWith searches for
        // exactly that text.
        assertNotNull(postWith("u1", "Look at www.example.com "));
    }

    /** Pictures need the runtime permission: refused, the user is told; granted, the gallery fills. */
    @Test
    public void pickImages() throws Exception {
        CreateContentFragment create = open(true);
        ((RadioButton) create.optionGroup.getChildAt(2)).setChecked(true);
        // Selecting the picture kind requested the permission; its request code is read back so
        // that the denial is answered under the same code.
        int request = shadowOf(host).getLastRequestedPermission().requestCode;
        host.onRequestPermissionsResult(request, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Access to your photos and videos is blocked", ShadowToast.getTextOfLatestToast());

        // Registered under MediaStore's authority, MediaProvider answers the fragment's media
        // queries with its one row.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ((RadioButton) create.optionGroup.getChildAt(0)).setChecked(true);
        ((RadioButton) create.optionGroup.getChildAt(2)).setChecked(true);
        // Switching to the first kind and back to pictures runs the picture selection again now
        // that the permission is granted, which fills the gallery.
        SectionsSupport.await(() -> create.mediaAdapter.getItemCount() == 1);
        MediaItem picture = create.mediaAdapter.items.get(0);
        // The item's URI is built from the row's id 7.
        assertEquals("content://media/external/images/media/7", picture.getFileUri());
    }

    /** A picture post is sent with its picture; the service keeps both. */
    @Test
    public void submitWithPicture() throws Exception {
        CreateContentFragment create = open(true);
        // The permission and the provider are in place before the picture kind is chosen, so the
        // gallery can load on the first selection.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Three bytes are registered as the picture's content, so reading it for the upload gets
        // data.
        shadowOf(host.getContentResolver()).registerInputStream(
                Uri.parse("content://media/external/images/media/7"), new ByteArrayInputStream(new byte[]{1, 2, 3}));
        ((RadioButton) create.optionGroup.getChildAt(2)).setChecked(true);
        SectionsSupport.await(() -> create.mediaAdapter.getItemCount() == 1);
        // Selects the item directly in the adapter instead of tapping it in the list.
        create.mediaAdapter.selectedItems.add(create.mediaAdapter.items.get(0));
        create.statusEdit.setText("An owl");

        create.submitView.performClick();
        SectionsSupport.await(() -> "Posted".equals(ShadowToast.getTextOfLatestToast()));
        // A successful post clears the text field.
        assertEquals("", create.statusEdit.getText().toString());
        assertNotNull(postWith("u1", "An owl"));
    }

    /** An empty picture post is refused before anything is sent. */
    @Test
    public void emptyPicturePostRefused() throws Exception {
        CreateContentFragment create = open(true);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ((RadioButton) create.optionGroup.getChildAt(2)).setChecked(true);

        // With neither text nor a selected picture, buildPost returns null and explains why in a
        // toast.
        assertNull(create.buildPost());
        assertEquals("Image post needs a text or a selection", ShadowToast.getTextOfLatestToast());
    }

    /** The preview shows the post as one item; its Post button closes it with RESULT_OK. */
    @Test
    public void preview() throws Exception {
        CreateContentFragment create = open(true);
        create.statusEdit.setText("Preview me");
        // Built the same way as for submitting, from the signed-in user's text.
        UploadPost post = create.buildPost();
        assertNotNull(post);

        PreviewPostFragment preview = new PreviewPostFragment();
        Bundle args = new Bundle();
        // putSerializable requires UploadPost to be Serializable; the preview reads the post back
        // under the key_post key.
        args.putSerializable("key_post", post);
        preview.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commit();
        SectionsSupport.await(() -> preview.getView() != null);
        // The preview shows the post as a single list item that keeps its text.
        assertEquals(1, preview.postAdapter.getItemCount());
        assertEquals("Preview me", ((Post) preview.postAdapter.items.get(0)).getBody());

        preview.getView().findViewById(com.toongoggles.a.R.id.submitView).performClick();
        // The preview's submit button sets RESULT_OK on the hosting activity.
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
