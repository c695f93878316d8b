/*
 * Robolectric tests on the full main screen, backed by an OwnServer built from a changed copy of
 * the catalogue. startServer adds a "Post" section, makes object u1 follow u2, and adds two rows
 * of info objects. Before each test the session is logged out and the main activity is started;
 * the tests find lists by walking child fragment managers depth first, read tiles, click them, and
 * wait for the opened screen by its fragment tag. Tests that change the style or sign in undo it
 * themselves or rely on the logout in start and stop.
 */
package app.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.ui.CODESMainActivity;
import com.toongoggles.a.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.column.view.ColumnPageFragment;
import app.column.view.CreateContentFragment;
import app.core.data.SettingsStore;
import app.core.session.UserSession;
import app.group.ui.BaseGroupFragment;
import app.navigation.LinkOpener;
import app.style.StyleBase;
import app.style.StyleConfig;
import app.testing.OwnServer;
import app.testing.SectionsSupport;
import app.ui.episodedetail.BaseRowFragment;
import app.ui.episodedetail.VideoDescriptionFragment;
import app.ui.social.PostFragment;
import app.ui.social.UserProfileFragment;

/** The lists' tiles on the main screen: users, posts, a new post, descriptions and the info button. */
@RunWith(RobolectricTestRunner.class)
public class ListTilesTest {
    private static OwnServer server;
    private ActivityController<CODESMainActivity> controller;
    private CODESMainActivity main;

    /** The stand-in's catalogue with a tab for a new post, Ann following Lee, and rows of info items. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The path is relative, so the stubs file is resolved against the working directory the
        // tests run in.
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/app/server/catalogue.json"))).getAsJsonObject();
        // The new section has no columns and no nav entries;
        // aCreatedPostShowsAtTheTopOfThePostsColumn reaches it as the "Post" tab and casts it to
        // CreateContentFragment.
        catalogue.getAsJsonArray("sections").add(JsonParser.parseString(
                "{\"id\": \"post\", \"title\": \"Post\", \"style\": \"columns\", \"columns\": [], \"nav\": {\"left\": [], \"right\": []}}"));
        for (JsonElement object : catalogue.getAsJsonArray("objects")) {
            // Only the object with id "u1" gets a "following" list, and that list holds "u2"; the
            // Followers test depends on this.
            if ("u1".equals(object.getAsJsonObject().get("id").getAsString())) {
                object.getAsJsonObject().add("following", JsonParser.parseString("[\"u2\"]"));
            }
        }
        // i1 has no picture and i2 to i7 have one; i8 has inline text
        catalogue.getAsJsonObject("rows").add("infos", JsonParser.parseString("[\"i1\", \"i2\", \"i3\", \"i4\", \"i5\", \"i6\", \"i7\"]"));
        // i8 is only in this row and not in "infos", so the infos row holds i1 to i7.
        catalogue.getAsJsonObject("rows").add("inline", JsonParser.parseString("[\"i8\"]"));
        // Builds the eight info objects: for example, i = 3 gives {"object_type": "info", "id":
        // "i3", "primary_id": "i3", "thumbnail_url": "/img/s1.jpg"}, i = 1 gets neither extra
        // field, and i = 8 gets inline_text in place of a thumbnail.
        for (int i = 1; i <= 8; i++) {
            catalogue.getAsJsonArray("objects").add(JsonParser.parseString("{\"object_type\": \"info\", \"id\": \"i" + i + "\", \"primary_id\": \"i" + i + "\""
                    + (i == 8 ? ", \"inline_text\": {\"heading\": \"Tonight\"}" : i > 1 ? ", \"thumbnail_url\": \"/img/s1.jpg\"" : "") + "}"));
        }
        // The changed catalogue goes to a temp file that OwnServer reads, so the stubs file on
        // disk stays as it was.
        Path file = Files.createTempFile("catalogue", ".json");
        Files.writeString(file, catalogue.toString());
        server = new OwnServer(file);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() {
        // Logs out before the main screen starts, so every test begins signed out no matter how
        // the previous test ended.
        UserSession.INSTANCE.logout();
        controller = SectionsSupport.startMain(new Intent());
        main = controller.get();
    }

    @After
    public void stop() {
        // Destroying the activity before the logout keeps the finished screen from reacting to the
        // session change.
        controller.pause().stop().destroy();
        UserSession.INSTANCE.logout();
        LinkOpener.setListener(null);
    }

    private void signIn(String email, String password) {
        // The login callback is ignored; the wait below polls the session state instead.
        UserSession.INSTANCE.login(email, password, result -> { });
        SectionsSupport.await(UserSession::isLoggedIn);
    }

    /** The first list under the fragment whose class and title (null: any) fit, once it shows items. */
    private static <T extends BaseGroupFragment> T list(Fragment parent, Class<T> kind, String title) {
        // The array lets the lambda hand back the fragment it found, which a captured local
        // variable could not take.
        Object[] found = new Object[1];
        SectionsSupport.await(() -> (found[0] = find(parent, kind, title)) != null);
        return kind.cast(found[0]);
    }

    private static BaseGroupFragment find(Fragment parent, Class<? extends BaseGroupFragment> kind, String title) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            // Only a list that already shows at least one item matches, so an empty or not yet
            // laid out list is skipped and the search is repeated on the next poll.
            if (kind.isInstance(child) && ((BaseGroupFragment) child).recyclerView != null
                    && ((BaseGroupFragment) child).recyclerView.getChildCount() > 0
                    && (title == null || title.equals(((ColumnPageFragment) child).column.getTitle()))) {
                return (BaseGroupFragment) child;
            }
            // Depth first: each child is tested before its own children are searched, and the
            // first match in getFragments order wins.
            BaseGroupFragment inner = find(child, kind, title);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static BaseItem tile(BaseGroupFragment list, int position) {
        // The cast fails with ClassCastException if the holder at that position is not a BaseItem.
        return (BaseItem) list.recyclerView.I(position, false);
    }

    private static <T extends Fragment> T opened(Fragment section, String tag) {
        // Waits both for a fragment with the tag and for its view, so the returned screen has been
        // created and its fields can be read.
        SectionsSupport.await(() -> section.getChildFragmentManager().findFragmentByTag(tag) != null
                && section.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        @SuppressWarnings("unchecked")
        T screen = (T) section.getChildFragmentManager().findFragmentByTag(tag);
        return screen;
    }

    @Test
    public void leaderboardShowsEachUsersNameAndOpensTheirProfile() {
        Fragment section = SectionsSupport.tab(main, "Leaderboard");
        // No title, so the first row fragment under the Leaderboard section that shows items is
        // used.
        BaseRowFragment row = list(section, BaseRowFragment.class, null);

        assertEquals("Ann", tile(row, 0).titleView.getText().toString());
        assertEquals("Lee", tile(row, 1).titleView.getText().toString());
        tile(row, 1).itemView.performClick();
        // The clicked tile's profile screen is looked up in the section's child fragments by this
        // tag.
        UserProfileFragment profile = opened(section, "UserProfileFragment");
        assertEquals("u2", profile.userInfo.getPrimaryId());
    }

    @Test
    public void followersTabShowsWhoFollowsTheUserAndOpensTheirProfile() {
        // The Followers tab needs a signed-in user.
        signIn("lee@example.com", "secret2");
        Fragment section = SectionsSupport.tab(main, "Followers");
        BaseGroupFragment followers = list(section, ColumnPageFragment.class, "Followers");

        assertEquals("Ann", tile(followers, 0).titleView.getText().toString());
        tile(followers, 0).itemView.performClick();
        UserProfileFragment profile = opened(section, "UserProfileFragment");
        // u1 is listed because startServer made it follow u2.
        assertEquals("u1", profile.userInfo.getPrimaryId());
    }

    @Test
    public void aPostInThePostsColumnShowsItsTextAndOpensItsPage() {
        Fragment section = SectionsSupport.tab(main, "Community");
        BaseGroupFragment posts = list(section, ColumnPageFragment.class, "Posts");

        assertEquals("Saw an owl today", tile(posts, 0).titleView.getText().toString());
        tile(posts, 0).itemView.performClick();
        // The post page is added under the tag "CommentsFragment" even though its class is
        // PostFragment.
        PostFragment page = opened(section, "CommentsFragment");
        assertEquals("p1", page.postId);
    }

    @Test
    public void aCreatedPostShowsAtTheTopOfThePostsColumn() {
        signIn("ann@example.com", "secret1");
        // Keeps a reference to the Posts list before switching tabs, so the same fragment can be
        // watched for the new post.
        BaseGroupFragment posts = list(SectionsSupport.tab(main, "Community"), ColumnPageFragment.class, "Posts");
        CreateContentFragment create = (CreateContentFragment) SectionsSupport.tab(main, "Post");
        create.statusEdit.setText("Owls at dusk");
        create.submitView.performClick();
        // A count of 2 means the post already in the column plus the new one.
        SectionsSupport.await(() -> posts.adapter.count() == 2);

        SectionsSupport.tab(main, "Community");
        // Waits for position 0 to hold a PostItem showing the new text, since the column redraws
        // after the tab switch back.
        SectionsSupport.await(() -> posts.recyclerView.I(0, false) instanceof PostItem
                && "Owls at dusk".contentEquals(tile(posts, 0).titleView.getText()));
        assertEquals("Owls at dusk", tile(posts, 0).titleView.getText().toString());
        assertEquals("Saw an owl today", tile(posts, 1).titleView.getText().toString());
    }

    @Test
    public void aMissingDescriptionShowsNothing() {
        BaseRowFragment row = list(main.C().I("Home"), BaseRowFragment.class, null);

        VideoItem owl = (VideoItem) row.recyclerView.I(0, false);
        // With no description, only the duration prefix and its trailing space remain.
        assertEquals("(10:00) ", owl.descriptionView.getText().toString());
    }

    @Test
    public void aRowItemsInfoButtonOpensItsDescriptionPane() {
        BaseRowFragment row = list(main.C().I("Home"), BaseRowFragment.class, null);
        VideoItem fox = (VideoItem) row.recyclerView.I(1, false);

        assertEquals(View.VISIBLE, fox.info.getVisibility());
        fox.info.performClick();
        // Clicking info adds the description pane as a child of the row fragment, so the test
        // waits for the row's own child list to fill.
        SectionsSupport.await(() -> !row.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(row.getChildFragmentManager().getFragments().get(0) instanceof VideoDescriptionFragment);
        assertEquals("v2", ((VideoDescriptionFragment) row.getChildFragmentManager().getFragments().get(0)).video.getPrimaryId());
    }

    @Test
    public void aTileTakenOverFromOneWithoutAPictureShowsItsOwn() {
        FeedSupport feed = FeedSupport.row("{\"title\":\"Infos\",\"type\":\"list\",\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"infos\"}}");
        InlineItemHolder first = feed.holder(0);
        // i1 has no picture, and its tile's item layout has width 0.
        assertEquals(0, first.itemLayout.getLayoutParams().width);

        for (int i = 0; i < 4; i++) {
            // Four scrolls of 100 pixels each move i1 out of view, and the same holder object is
            // bound again to a later item.
            feed.list.scrollBy(100, 0); // i1 goes off the screen, its tile comes back for i5
        }
        assertEquals("i5", first.content.getPrimaryId());
        // Rebound to i5, which has a picture, the item layout's width is back to the item view's
        // width instead of the 0 it had for i1.
        assertEquals(first.itemView.getLayoutParams().width, first.itemLayout.getLayoutParams().width);
    }

    @Test
    public void aTileWithInlineTextSizesItsFocusMarkAndDividerToItself() {
        // Saved before the style change and written back in finally, since no @After step restores
        // the style.
        StyleConfig style = SettingsStore.getStyleConfig().j(null);
        SettingsStore.setStyle(StyleBase.fromJson("{\"epg_cell_divider_enabled\":true}", StyleConfig.class));
        try {
            InlineItemHolder tile = FeedSupport.row("{\"title\":\"Inline\",\"type\":\"list\",\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"inline\"}}").holder(0);
            assertEquals("Tonight", tile.headingView.getText().toString());
            // The focus mark takes the item's width less the divider's; for example, a 300-wide
            // item with a 2-wide divider gives 298.
            assertEquals(tile.itemView.getLayoutParams().width - tile.divider.getLayoutParams().width, tile.focusIndicator.getLayoutParams().width);
            assertEquals(tile.itemView.getLayoutParams().height, tile.divider.getLayoutParams().height);
        } finally {
            SettingsStore.setStyle(style);
        }
    }
}
