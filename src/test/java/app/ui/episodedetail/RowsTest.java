package app.ui.episodedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.app.App;
import com.prinorix.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.core.data.SettingsStore;
import app.core.data.tracking.RowIndexTracker;
import app.core.session.UserSession;
import app.event.ScrollToRowItemEvent;
import app.navigation.LinkOpener;
import app.testing.OwnServer;
import app.style.HeadersProvider;
import app.testing.SectionsSupport;
import app.tv.items.ItemsAdapter;
import app.ui.sections.PagerSectionsFragment;
import app.ui.sections.SectionFragment;

/** The rows of a section page, hosted in the main screen's content area, loading from the service. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    private final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();
    private final List<Object> opened = new ArrayList<>();
    private AppCompatActivity activity;

    private static OwnServer server;

    @BeforeClass
    public static void server() throws Exception {
        SectionsSupport.startServer();
        // a service of its own whose row "many" has 25 videos, more than a page (20)
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/app/server/catalogue.json"))).getAsJsonObject();
        JsonArray many = new JsonArray();
        for (int i = 1; i <= 25; i++) {
            catalogue.getAsJsonArray("objects").add(JsonParser.parseString("{\"object_type\": \"video\", \"id\": \"m" + i
                    + "\", \"primary_id\": \"m" + i + "\", \"name\": \"Clip " + i + "\", \"video_type\": \"clip\"}"));
            many.add("m" + i);
        }
        catalogue.getAsJsonObject("rows").add("many", many);
        Path file = Files.createTempFile("catalogue", ".json");
        Files.writeString(file, catalogue.toString());
        server = new OwnServer(file);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private AppCompatActivity host(ActivityController<AppCompatActivity> controller) {
        hosts.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        // The screens go away (their rows stop hearing the event bus) before the next test.
        for (ActivityController<AppCompatActivity> host : hosts) {
            host.pause().stop().destroy();
        }
        LinkOpener.clear();
        LinkOpener.setListener(null);
        UserSession.INSTANCE.logout();
        RowIndexTracker.getInstance().set(-1, -1, "");
    }

    private static HeadersProvider section(String rows) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson("{\"id\": \"page\", \"title\": \"Page\", \"style\": \"rows\", \"rows\": [" + rows + "]}", HeadersProvider.class);
    }

    private static String row(String title, String type, String rowId, String extra) {
        return "{\"title\": \"" + title + "\", \"type\": \"" + type + "\", \"endpoint\": \"get_row\", \"parameters\": {\"row_id\": \""
                + rowId + "\"}" + extra + "}";
    }

    /** A page of the section in the main screen's content area (content_layout), links caught on the way to the main screen. */
    private SectionFragment page(HeadersProvider section) {
        activity = host(Robolectric.buildActivity(AppCompatActivity.class).setup());
        FrameLayout content = new FrameLayout(activity);
        content.setId(com.toongoggles.a.R.id.content_layout);
        activity.setContentView(content);
        SectionsSupport.catchLinks(activity, opened);
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("section", section);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(com.toongoggles.a.R.id.content_layout, fragment).commitNow();
        return fragment;
    }

    private static BaseRowFragment row(SectionFragment page, int index) {
        List<BaseRowFragment> rows = new ArrayList<>();
        for (Fragment child : page.getChildFragmentManager().N()) {
            rows.add((BaseRowFragment) child);
        }
        rows.sort((a, b) -> Integer.compare(page.section.getItems().indexOf(a.row), page.section.getItems().indexOf(b.row)));
        return rows.get(index);
    }

    private static int count(BaseRowFragment row) {
        return row.adapter == null ? -1 : row.adapter.count();
    }

    /** The home page: each row shows its title and the items the service has for it; the page's no-content text stays hidden. */
    @Test
    public void rowsLoadTheirItems() throws Exception {
        SectionsSupport.startApp();
        SectionFragment page = page(SettingsStore.getSections().get(0));
        SectionsSupport.await(() -> page.getChildFragmentManager().N().size() == 3 && count(row(page, 2)) == 1 && count(row(page, 0)) == 3);

        BaseRowFragment first = row(page, 0);
        assertEquals("New episodes", ((TextView) first.getView().findViewById(R.id.row_title)).getText().toString());
        assertEquals("The Owl", first.adapter.getItem(0).getName());
        assertEquals(2, count(row(page, 1)));
        assertEquals(View.VISIBLE, first.getView().getVisibility());
        assertEquals(View.GONE, page.noContentLayout.getVisibility());
    }

    /** An empty row and a sign-in-only row (signed out) hide themselves and tell the page, which then says it has nothing. */
    @Test
    public void emptyAndSignInOnlyRowsHideAndThePageSaysSo() throws Exception {
        SectionsSupport.startApp();
        SectionFragment page = page(section(row("Nothing", "list", "empty", "") + ","
                + row("Mine", "list", "new", ", \"requires_login\": true")));
        SectionsSupport.await(() -> page.noContentLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, page.noContentLayout.getVisibility());
        assertEquals(View.GONE, row(page, 0).getView().getVisibility());
        assertEquals(View.GONE, row(page, 1).getView().getVisibility());
    }

    /**
     * Signed in (no premium): a click records the item as watched (the recents row shows it) and opens it; a
     * premium item does not open; a new favourite shows in the favourites row, and goes when removed.
     */
    @Test
    public void clicksRecordRecentsAndRowsFollowFavourites() throws Exception {
        SectionsSupport.startApp();
        UserSession.INSTANCE.login("lee@example.com", "secret2", user -> { });
        SectionsSupport.await(UserSession::isLoggedIn);
        SectionFragment page = page(section(row("New", "list", "new", "") + ","
                + row("Watched", "recently_viewed", "recents", "") + ","
                + row("Favourites", "favorites", "favorites", "")));
        SectionsSupport.await(() -> page.getChildFragmentManager().N().size() == 3 && count(row(page, 0)) == 3);
        BaseRowFragment fresh = row(page, 0);

        View item = new View(activity);
        fresh.onItemClick(item, fresh.adapter.getItem(0));
        SectionsSupport.await(() -> count(row(page, 1)) > 0 && "v1".equals(row(page, 1).adapter.getItem(0).getPrimaryId()));
        assertEquals("v1", row(page, 1).adapter.getItem(0).getPrimaryId());
        assertEquals(List.of("v1"), opened);

        fresh.onItemClick(item, fresh.adapter.getItem(2));
        assertEquals(App.instance.getString(R.string.access_denied),
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(List.of("v1"), opened);

        App.instance.dataManager.favorites.addFavorite(fresh.adapter.getItem(1));
        SectionsSupport.await(() -> ids(row(page, 2)).contains("v2"));
        assertTrue(ids(row(page, 2)).contains("v2"));
        App.instance.dataManager.favorites.deleteFavorite("v2");
        SectionsSupport.await(() -> !ids(row(page, 2)).contains("v2"));
        assertFalse(ids(row(page, 2)).contains("v2"));
    }

    private static List<String> ids(BaseRowFragment row) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; row.adapter != null && i < row.adapter.count(); i++) {
            ids.add(row.adapter.getItem(i).getPrimaryId());
        }
        return ids;
    }

    /** A grid row: its items in a grid, with the level badge of the row's parent (profile on). */
    @Test
    public void gridRowShowsTheLevelBadge() throws Exception {
        SectionsSupport.startApp();
        SectionFragment page = page(section(row("Top", "grid", "new",
                ", \"layout\": \"grid\", \"parent_content\": {\"level\": {\"name\": \"Gold\"}}")));
        SectionsSupport.await(() -> page.getChildFragmentManager().N().size() == 1 && count(row(page, 0)) == 3);

        BaseRowFragment grid = row(page, 0);
        assertTrue(grid instanceof ContentRowFragment);
        assertTrue(grid.recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        assertEquals("Gold", ((TextView) grid.getView().findViewById(R.id.levelBadge)).getText().toString());
    }

    /** The info button shows the item's description pane in the row: its title, the favourite button (profile on), no download (profile off). */
    @Test
    public void descriptionPane() throws Exception {
        SectionsSupport.startApp();
        SectionFragment page = page(SettingsStore.getSections().get(0));
        SectionsSupport.await(() -> page.getChildFragmentManager().N().size() == 3 && count(row(page, 0)) == 3);
        BaseRowFragment first = row(page, 0);

        View info = new View(activity);
        info.setId(com.connectsdk.R.id.info);
        first.onItemClick(info, first.adapter.getItem(1));
        SectionsSupport.await(() -> first.getChildFragmentManager().N().size() == 1);
        View pane = first.getChildFragmentManager().N().get(0).getView();
        assertTrue(first.getChildFragmentManager().N().get(0) instanceof VideoDescriptionFragment);
        assertTrue(((TextView) pane.findViewById(R.id.episodeTitle)).getText().toString().startsWith("The Fox"));
        assertEquals(View.VISIBLE, pane.findViewById(R.id.checkFaveBtn).getVisibility());
        assertEquals(View.GONE, pane.findViewById(R.id.toonDownloadBtn).getVisibility());
    }

    /** "View all" of a table row opens the row as a section screen of its own in the content area. */
    @Test
    public void viewAllOpensTheRowAsASection() throws Exception {
        SectionsSupport.startApp();
        SectionFragment page = page(section(row("Shows", "list", "shows", ", \"layout\": \"table\"")));
        SectionsSupport.await(() -> page.getChildFragmentManager().N().size() == 1 && count(row(page, 0)) == 2);

        row(page, 0).initAdapter();
        SectionsSupport.await(() -> activity.getSupportFragmentManager().N().get(0) instanceof app.tv.section.SectionFragment);
        app.tv.section.SectionFragment all = (app.tv.section.SectionFragment) activity.getSupportFragmentManager().N().get(0);
        SectionsSupport.await(() -> all.getChildFragmentManager().N().size() == 1);
        assertEquals("Shows", all.section.getTitle());
        assertEquals("Shows", ((BaseRowFragment) all.getChildFragmentManager().N().get(0)).row.getTitle());
    }

    /**
     * On TV the rows are action rows. The home screen was left at row 0, item 1 (the tracker): built again, that row
     * selects item 1 once loaded, the others stay at their first. A request to scroll row 0 to item 2 moves it there. A
     * click on the row's title acts on that item: signed out, favouriting it asks to sign in first (OK opens sign-in).
     */
    @Test
    public void tvActionRowsKeepTheTrackedRowAndItem() throws Exception {
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        SectionsSupport.startApp();
        RowIndexTracker.getInstance().set(0, 1, "list");
        SectionFragment page = page(SettingsStore.getSections().get(0));
        SectionsSupport.await(() -> page.getChildFragmentManager().N().size() == 3 && count(row(page, 0)) == 3 && count(row(page, 1)) == 2);
        BaseRowFragment first = row(page, 0);
        assertTrue(first instanceof app.ui.content.actions.ContentRowFragment);
        assertEquals(1, ((ItemsAdapter) first.adapter).selectedIndex);
        assertEquals(0, ((ItemsAdapter) row(page, 1).adapter).selectedIndex);

        EventBus.getDefault().post(new ScrollToRowItemEvent(0, "list", 2));
        assertEquals(2, ((ItemsAdapter) first.adapter).selectedIndex);
        assertEquals(0, ((ItemsAdapter) row(page, 1).adapter).selectedIndex);

        first.getView().findViewById(R.id.row_title).performClick();
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(App.instance.getString(R.string.favorite_mark_description), shadowOf(signIn).getMessage().toString());
        signIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("nav://loginregister"), opened);
    }

    /** A grid row of 25 items: the service gives 20 a page; binding the last item loads the next page, to the end. */
    @Test
    public void gridRowLoadsMoreAtItsEnd() throws Exception {
        SectionsSupport.startApp();
        SectionFragment page = page(section(row("Clips", "grid", "many", ", \"layout\": \"grid\"")));
        SectionsSupport.await(() -> page.getChildFragmentManager().N().size() == 1 && count(row(page, 0)) == 25);

        BaseRowFragment grid = row(page, 0);
        assertEquals(25, count(grid));
        assertEquals("Clip 20", grid.adapter.getItem(19).getName());
        assertEquals("Clip 21", grid.adapter.getItem(20).getName());
        assertFalse(grid.adapter.hasMore);
    }

    /** The tabbed pager: one tab a section; picking a tab shows its page of rows. */
    @Test
    public void pagerOfSections() throws Exception {
        SectionsSupport.startApp();
        page(SettingsStore.getSections().get(0));
        PagerSectionsFragment pager = new PagerSectionsFragment();
        Bundle args = new Bundle();
        ArrayList<HeadersProvider> sections = new ArrayList<>(List.of(
                section(row("New", "list", "new", "")), SettingsStore.getSections().get(2)));
        args.putSerializable("param_pager_section", sections);
        pager.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(com.toongoggles.a.R.id.content_layout, pager).commitNow();
        SectionsSupport.await(() -> pager.headerList != null && pager.headerList.getChildCount() == 2);

        assertEquals(View.VISIBLE, pager.headerList.getVisibility());
        TextView second = (TextView) pager.headerList.getChildAt(1);
        assertEquals("leaderboard", second.getText().toString());
        second.performClick();
        assertEquals(1, pager.pager.getCurrentItem());
        assertEquals(1, pager.headerAdapter.selectedPosition);
    }
}
