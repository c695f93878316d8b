package app.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Video;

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

import app.api.NetworkHolder;
import app.core.event.FavoritesRefreshEvent;
import app.core.session.UserSession;
import app.event.ui.ItemDescriptionEvent;
import app.navigation.LinkOpener;
import app.testing.SectionsSupport;
import app.tv.items.ItemsAdapter;
import app.ui.adapter.ContentAdapter;
import app.ui.episode.header.ParentObjectProvider;

/** A show's, collection's or playlist's group listed under the screen that shows the object. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private AppCompatActivity activity;
    private Object received;

    /** The screen of one object (a show, a playlist...): it hands the object to its group lists. */
    public static class ObjectScreen extends Fragment implements ParentObjectProvider {
        CODESContentObject object;

        @Override
        public CODESContentObject getParentObject() {
            return object;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout groups = new FrameLayout(inflater.getContext());
            groups.setId(View.generateViewId());
            return groups;
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        SectionsSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        UserSession.INSTANCE.logout();
        SectionsSupport.startApp();
        LinkOpener.setListener(null);
        LinkOpener.clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        UserSession.INSTANCE.logout();
    }

    private static void signIn() {
        boolean[] in = new boolean[1];
        UserSession.INSTANCE.login("ann@example.com", "secret1", r -> in[0] = true);
        SectionsSupport.await(() -> in[0]);
    }

    /** The object's screen with one group list of the object, once the list has loaded. */
    private <T extends GroupFragment> T group(T list, String objectJson) {
        ObjectScreen screen = new ObjectScreen();
        screen.object = NetworkHolder.GSON.fromJson(objectJson, CODESContentObject.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        Bundle args = new Bundle();
        args.putSerializable("param_group", new com.prinorix.entity.Group("g", "Season 1"));
        list.setArguments(args);
        screen.getChildFragmentManager().beginTransaction().add(screen.getView().getId(), list).commitNow();
        SectionsSupport.await(() -> list.adapter != null && list.adapter.count() > 0);
        return list;
    }

    private static final String SHOW = "{\"object_type\":\"show\",\"id\":\"s1\",\"primary_id\":\"s1\",\"name\":\"Forest Friends\"}";
    private static final String PLAYLIST = "{\"object_type\":\"playlist\",\"id\":\"pl1\",\"primary_id\":\"pl1\",\"name\":\"My list\"}";

    private static String names(ContentAdapter adapter) {
        StringBuilder s = new StringBuilder();
        for (CODESObject o : adapter.items) {
            s.append(((CODESContentObject) o).getName()).append(';');
        }
        return s.toString();
    }

    @Test
    public void showGroupListsItsVideosUnderTheGroupTitle() {
        GroupFragment list = group(new GroupFragment(), SHOW);

        assertEquals("The Owl;The Fox;", names(list.adapter));
        assertEquals("Season 1", ((TextView) list.getView().findViewById(com.toongoggles.a.R.id.row_title)).getText().toString());
    }

    @Test
    public void videoNeedingSignInAsksAndOpensTheLoginScreen() {
        GroupFragment list = group(new GroupFragment(), SHOW);

        list.onLoginRequired(0, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SectionsSupport.await(() -> !LinkOpener.getPendingLinks().isEmpty());

        assertEquals(1, LinkOpener.getPendingLinks().size());
    }

    @Test
    public void removedVideoLeavesThePlaylistOnTheServiceAndTheList() {
        GroupFragment list = group(new GroupFragment(), PLAYLIST);
        assertEquals("The Owl;River Song;", names(list.adapter));
        Video song = (Video) list.adapter.getItem(1);
        View remove = new View(activity);
        remove.setId(com.toongoggles.a.R.id.addToPlayListBtn);

        list.onObjectClick(remove, song);

        SectionsSupport.await(() -> list.adapter.count() == 1);
        assertEquals("The Owl;", names(list.adapter));
        // loaded again, the playlist holds only what is left
        GroupFragment again = group(new GroupFragment(), PLAYLIST);
        assertEquals("The Owl;", names(again.adapter));
    }

    @Test
    public void suggestedGroupAddsTheSuggestedRow() {
        SuggestedGroupFragment list = group(new SuggestedGroupFragment(), SHOW);

        SectionsSupport.await(() -> list.suggestedAdapter.count() > 0);
        assertEquals("Forest Friends;Songs;", names(list.suggestedAdapter));
        assertEquals(View.VISIBLE, list.suggestedTitleView.getVisibility());
    }

    @Subscribe
    public void on(FavoritesRefreshEvent event) {
        received = event;
    }

    @Test
    public void playlistLongPressTogglesTheSelectedVideosFavourite() {
        signIn();
        EventBus.getDefault().register(this);
        PlaylistFragment list = group(new PlaylistFragment(), SHOW);
        ((ItemsAdapter) list.adapter).selectedIndex = 1;

        assertTrue(list.onItemLongClick(list.recyclerView));

        SectionsSupport.await(() -> received != null);
        assertEquals("v2", ((FavoritesRefreshEvent) received).primaryId);
        assertTrue(((FavoritesRefreshEvent) received).mediaIds.contains("v2"));
    }

    @Test
    public void playlistLongPressSignedOutAsksToSignIn() {
        PlaylistFragment list = group(new PlaylistFragment(), SHOW);

        list.onItemLongClick(list.recyclerView);

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Subscribe
    public void on(ItemDescriptionEvent event) {
        received = event;
    }

    @Test
    public void footerDescribesTheSelectedVideo() {
        EventBus.getDefault().register(this);
        PlaylistFragment list = group(new PlaylistFragment(), SHOW);

        list.updateParentFooter();

        assertEquals("The Owl", ((ItemDescriptionEvent) received).name);
        assertEquals("(10:00) ", ((ItemDescriptionEvent) received).duration);
    }

    @Test
    public void profilePlaylistOpensTheProfileForAnItemThatIsNoVideo() {
        ProfilePlaylistFragment list = group(new ProfilePlaylistFragment(), SHOW);
        ((ItemsAdapter) list.adapter).selectedIndex = -1;

        list.onItemLongClick(list.recyclerView);

        assertEquals(1, LinkOpener.getPendingLinks().size());
    }
}
