/*
 * Loads rows through the app's content loader against a server that SectionsSupport starts once.
 * The tests check item order, the recents row after a video is watched, and ContentAccess's gate
 * for a signed-out user. load turns a row described in JSON into a ListState and waits for the
 * loader's first callback, and names joins the item names with ';' so a whole row can be compared
 * in one assertion.
 */
package app.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prinorix.app.App;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Video;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.api.NetworkHolder;
import app.core.access.ContentAccess;
import app.core.event.RecentsRefreshEvent;
import app.core.session.UserSession;
import app.style.ListState;
import app.testing.SectionsSupport;

/** Rows load through the content loader; watched items join the recents row; the access gate holds. */
@RunWith(RobolectricTestRunner.class)
public class RowLoadingTest {
    /**
     * Set by onRecents when the default EventBus delivers a RecentsRefreshEvent to this registered
     * test.
     */
    private RecentsRefreshEvent recents;

    @BeforeClass
    public static void server() throws Exception {
        SectionsSupport.startServer();
    }

    private static List<CODESObject> load(String json) {
        ListState row = NetworkHolder.GSON.fromJson(json, ListState.class);
        List<List<CODESObject>> got = new ArrayList<>();
        // got collects each callback's object list, and only the first one is returned; a
        // getContent failure is rethrown as an AssertionError inside the callback.
        App.instance.context.contentLoader.load(row, new ContentLoader.LoadParams(), r -> {
            try {
                got.add(r.getContent().getObjects());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        SectionsSupport.await(() -> !got.isEmpty());
        return got.get(0);
    }

    private static String names(List<CODESObject> objects) {
        StringBuilder s = new StringBuilder();
        for (CODESObject o : objects) {
            // Every object must be a CODESContentObject, or the cast throws. Each name is followed
            // by ';', so expected strings end with one.
            s.append(((com.prinorix.entity.CODESContentObject) o).getName()).append(';');
        }
        return s.toString();
    }

    @Test
    public void rowLoadsItsItemsFromItsEndpoint() {
        // The order asserted here is the order in which the server returns the items of the new
        // row.
        assertEquals("The Owl;The Fox;River Song;",
                names(load("{\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"new\"}}")));
    }

    @Subscribe
    public void onRecents(RecentsRefreshEvent event) {
        recents = event;
    }

    @Test
    public void watchedVideoLeadsTheRecentsRow() {
        boolean[] in = new boolean[1];
        UserSession.INSTANCE.login("lee@example.com", "secret2", r -> in[0] = true);
        SectionsSupport.await(() -> in[0]);
        // Registered before the watch, so the refresh event that the watch triggers is captured.
        EventBus.getDefault().register(this);
        Video video = new Video();
        video.setPrimaryId("v2");
        App.instance.context.contentManager.addToRecentlyWatched(video);
        SectionsSupport.await(() -> recents != null);
        EventBus.getDefault().unregister(this);
        // The watched id v2 comes first in mediaIds.
        assertTrue(recents.mediaIds.startsWith("v2"));
        String row = "{\"type\":\"recently_viewed\",\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"recents\"}}";
        // The recents row reloaded afterwards leads with The Fox, the item watched above.
        assertTrue(names(load(row)).startsWith("The Fox;"));
    }

    @Test
    public void premiumVideoStaysGatedForAnonymousUser() {
        UserSession.INSTANCE.logout();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CODESObject> items = load("{\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"new\"}}");
        // The first item is not gated: handleRestricted returns false and no dialog is shown. The
        // third is gated, so it returns true and a dialog appears.
        assertFalse(ContentAccess.handleRestricted(activity, (Video) items.get(0)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ContentAccess.handleRestricted(activity, (Video) items.get(2)));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
