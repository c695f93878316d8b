/*
 * Robolectric tests of the show and playlist lists on an object's page. Each test starts the main
 * activity against a class-wide OwnServer, opens an object through LinkOpener, then waits in
 * list() until the page's GroupFragment child has a view, and in page() also until its adapter
 * holds items. setUp and tearDown both log out and reset LinkOpener, so neither a session nor a
 * listener carries from one test into the next. The two @Subscribe handlers share the received
 * field, which the event-driven tests poll after registering this instance on the default
 * EventBus.
 */
package app.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.ui.CODESMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.api.NetworkHolder;
import app.core.event.FavoritesRefreshEvent;
import app.core.session.UserSession;
import app.event.ui.ItemDescriptionEvent;
import app.navigation.LinkOpener;
import app.testing.OwnServer;
import app.testing.SectionsSupport;
import app.tv.items.ItemsAdapter;
import app.ui.episode.assets.ParentAssetsFragment;

/**
 * A show's or playlist's list on the object's page, opened from the main screen as a tap on the object opens it. The
 * service keeps its sign-in from test to test, so each test signs in as the user it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    /**
     * Main activity, built fresh in setUp and walked down to destroyed in tearDown.
     */
    private ActivityController<CODESMainActivity> controller;
    /**
     * Last event delivered to either handler; it stays null until the bus posts one, and the tests
     * wait on that.
     */
    private Object received;
    /**
     * Shared by every test in the class: started once before the first and stopped after the last.
     */
    private static OwnServer server;

    /** The service of this class's own: what its tests change stays here. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new OwnServer(Paths.get("stubs/app/server/catalogue.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Starting signed out makes each test's user explicit; tests that need one call signIn.
        UserSession.INSTANCE.logout();
        // Resets LinkOpener before the new activity starts, so opens from an earlier test don't
        // reach it.
        LinkOpener.clear();
        controller = SectionsSupport.startMain();
    }

    @After
    public void tearDown() {
        // Unregistering runs after every test, so this instance stops receiving events once its
        // test ends.
        EventBus.getDefault().unregister(this);
        // Walks the activity through pause, stop and destroy in lifecycle order, so its fragments
        // are torn down before the next test starts another.
        controller.pause().stop().destroy();
        // Dropping the listener keeps later opens from reaching the destroyed activity.
        LinkOpener.setListener(null);
        UserSession.INSTANCE.logout();
    }

    /**
     * The one-element array lets the callback set a flag, since a lambda can only capture
     * effectively final locals. The callback ignores its result, so a refused login also ends the
     * wait.
     */
    private static void signIn(String email, String password) {
        boolean[] in = new boolean[1];
        UserSession.INSTANCE.login(email, password, r -> in[0] = true);
        SectionsSupport.await(() -> in[0]);
    }

    /** The object's page opened over the section, with its list once it has loaded. */
    @SuppressWarnings("unchecked")
    private <T extends GroupFragment> T page(String objectJson) {
        // The cast to T is unchecked: if the page built a different GroupFragment subclass, the
        // ClassCastException surfaces at the caller's assignment.
        GroupFragment list = list(objectJson);
        SectionsSupport.await(() -> list.adapter != null && list.adapter.count() > 0);
        return (T) list;
    }

    /** The list of the object's page opened over the section, once its view is made. */
    private GroupFragment list(String objectJson) {
        // The fragment shown before the open is kept so that the wait ends only on a newly made
        // ParentAssetsFragment, not one left from an earlier open.
        Object shown = screen("ParentAssetsFragment");
        // The object is parsed with the app's own Gson instance and opened the way a tap would
        // open it.
        LinkOpener.openObject(NetworkHolder.GSON.fromJson(objectJson, CODESContentObject.class));
        SectionsSupport.await(() -> screen("ParentAssetsFragment") != shown && screen("ParentAssetsFragment") != null
                && ((ParentAssetsFragment) screen("ParentAssetsFragment")).getChildFragmentManager().findFragmentByTag("GroupFragment") != null);
        // It is looked up again because the wait's lambda can't hand it back; the wait has already
        // ensured it exists.
        GroupFragment list = (GroupFragment) ((ParentAssetsFragment) screen("ParentAssetsFragment")).getChildFragmentManager().findFragmentByTag("GroupFragment");
        // The tests read the progress bar and the recycler view, which exist only once the view is
        // made.
        SectionsSupport.await(() -> list.getView() != null);
        return list;
    }

    private Object screen(String tag) {
        // Fragments are found by tag in the current section's child manager, so a page opened
        // outside that section isn't seen.
        return SectionsSupport.section(controller.get()).getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Minimal show JSON; the first test rewrites its id with replace to reach an object the
     * service doesn't hold.
     */
    private static final String SHOW = "{\"object_type\":\"show\",\"id\":\"s1\",\"primary_id\":\"s1\",\"name\":\"Forest Friends\"}";
    private static final String PLAYLIST = "{\"object_type\":\"playlist\",\"id\":\"pl1\",\"primary_id\":\"pl1\",\"name\":\"My list\",\"parent_id\":\"u1\"}";

    /** A show or playlist that the service doesn't know: its list's spinner stops, as after a page. */
    @Test
    public void unknownShowOrPlaylistStopsTheSpinner() {
        signIn("lee@example.com", "secret2");
        // replace swaps every occurrence, so both id and primary_id change: s1 becomes s9 and pl1
        // becomes pl9.
        for (String object : new String[] {SHOW.replace("s1", "s9"), PLAYLIST.replace("pl1", "pl9")}) {
            GroupFragment list = list(object);
            // list is used instead of page because an unknown object never fills its adapter, and
            // page would wait for items that never come.
            SectionsSupport.await(() -> list.progressBar.getVisibility() == View.GONE);
            // The object string serves as the failure message, so it names which of the two
            // objects failed.
            assertEquals(object, View.GONE, list.progressBar.getVisibility());
        }
    }

    @Test
    public void videoNeedingSignInAsksAndOpensTheLoginScreen() {
        // No sign-in here: setUp left the session signed out, which is what makes the video ask
        // for one.
        GroupFragment list = page(SHOW);

        // The handler is called directly rather than through a tap on a video.
        list.onLoginRequired(0, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the dialog is what should bring up the form fragment checked below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SectionsSupport.await(() -> controller.get().C().I("FormFragment") != null);

        assertNotNull(controller.get().C().I("FormFragment"));
    }

    /**
     * Feeds playlistLongPressTogglesTheSelectedVideosFavourite, which registers this instance
     * before opening the page.
     */
    @Subscribe
    public void on(FavoritesRefreshEvent event) {
        received = event;
    }

    @Test
    public void playlistLongPressTogglesTheSelectedVideosFavourite() {
        signIn("lee@example.com", "secret2");
        EventBus.getDefault().register(this);
        PlaylistFragment list = page(PLAYLIST);
        ((ItemsAdapter) list.adapter).selectedIndex = 1;

        // With selectedIndex set to 1, the second item is the target, and the assertions below
        // expect it to be v3.
        assertTrue(list.onItemLongClick(list.recyclerView));

        SectionsSupport.await(() -> received != null);
        assertEquals("v3", ((FavoritesRefreshEvent) received).primaryId);
        assertTrue(((FavoritesRefreshEvent) received).mediaIds.contains("v3"));
    }

    @Test
    public void playlistLongPressSignedOutAsksToSignIn() {
        signIn("lee@example.com", "secret2");
        PlaylistFragment list = page(PLAYLIST);
        // Logging out after the page has loaded leaves the playlist shown to a signed-out user,
        // whom the long press must answer with a dialog.
        UserSession.INSTANCE.logout();

        list.onItemLongClick(list.recyclerView);

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Subscribe
    public void on(ItemDescriptionEvent event) {
        received = event;
    }

    @Test
    public void footerDescribesTheSelectedVideo() {
        signIn("lee@example.com", "secret2");
        EventBus.getDefault().register(this);
        PlaylistFragment list = page(PLAYLIST);

        // received is read right after this call without any wait, which relies on the event
        // reaching on() during the call.
        list.updateParentFooter();

        assertEquals("The Owl", ((ItemDescriptionEvent) received).name);
        // A ten-minute video's duration comes out in parentheses with a trailing space.
        assertEquals("(10:00) ", ((ItemDescriptionEvent) received).duration);
    }

    @Test
    public void profilePlaylistOpensTheProfileForAnItemThatIsNoVideo() {
        signIn("ann@example.com", "secret1");
        // For this account the playlist page must be a ProfilePlaylistFragment; otherwise the cast
        // in page fails.
        ProfilePlaylistFragment list = page(PLAYLIST);
        ((ItemsAdapter) list.adapter).selectedIndex = -1;

        // A selectedIndex of -1 points at no video, which is the case in which the long press
        // opens the profile.
        list.onItemLongClick(list.recyclerView);

        SectionsSupport.await(() -> screen("UserProfileFragment") != null);
        assertNotNull(screen("UserProfileFragment"));
    }
}
