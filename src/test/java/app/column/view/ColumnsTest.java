/*
 * Robolectric tests of a section's columns, run against a local content server started once per
 * class. Each test starts signed out with no pending links, builds an activity, then adds a column
 * page or a section screen to it and waits until data has loaded. Clicks, refreshes and posted
 * events are then checked through the page's adapter, the pending links, dialogs and the events
 * this class receives as a subscriber.
 */
package app.column.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.entity.CODESObject;
import com.prinorix.entity.Video;
import com.prinorix.entity.cues.PollChoice;
import com.prinorix.entity.social.Post;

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
import app.core.data.SettingsStore;
import app.core.data.mapping.ItemPositionMapper;
import app.core.event.CommentAddedEvent;
import app.core.event.CommentCountEvent;
import app.core.event.RecentsRefreshEvent;
import app.core.session.UserSession;
import app.core.ui.section.column.ColumnPagerAdapter;
import app.core.ui.section.column.ColumnsFragment;
import app.core.ui.section.column.ShowcasesFragment;
import app.events.ItemSelectedEvent;
import app.navigation.LinkOpener;
import app.style.HeadersProvider;
import app.style.ListState;
import app.testing.SectionsSupport;
import app.ui.adapter.ContentAdapter;
import androidx.core.util.Pair;

/** A section's columns as the main screen shows them, on the content service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ColumnsTest {
    private AppCompatActivity activity;
    /**
     * Holds the last event from any of the subscriber methods; each test registers only when it
     * needs one.
     */
    private Object received;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for all tests in the class.
        SectionsSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // Signing out here makes each test start as a guest, which the restricted-video test
        // needs.
        UserSession.INSTANCE.logout();
        SectionsSupport.startApp();
        // No link listener and an empty pending list, so each test only sees links it opened
        // itself.
        LinkOpener.setListener(null);
        LinkOpener.clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        UserSession.INSTANCE.logout();
    }

    /**
     * Parses a column description with the app's own JSON mapper.
     */
    private static ListState column(String json) {
        return NetworkHolder.GSON.fromJson(json, ListState.class);
    }

    /**
     * A posts column and a plain list column, both loaded from the row endpoint with their row id.
     */
    private static final String POSTS = "{\"title\":\"Posts\",\"type\":\"list_posts\",\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"posts\"}}";
    private static final String EPISODES = "{\"title\":\"New\",\"type\":\"list\",\"endpoint\":\"get_row\",\"parameters\":{\"row_id\":\"new\"}}";

    /** A column page as the column pager makes it, shown once its first page has come. */
    private ColumnFragment page(ListState column) {
        // The factory is keyed by the column title, as the pager calls it.
        ColumnFragment page = (ColumnFragment) new ColumnFragmentFactory(column).apply(column.getTitle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Waits for at least one item, so tests start on a loaded list.
        SectionsSupport.await(() -> page.adapter != null && page.adapter.count() > 0);
        return page;
    }

    /**
     * Joins item names with a trailing ';', e.g. "New owl;Saw an owl today;"; each item must be a
     * content object with a name.
     */
    private static String names(ContentAdapter adapter) {
        StringBuilder s = new StringBuilder();
        for (CODESObject o : adapter.items) {
            s.append(((com.prinorix.entity.CODESContentObject) o).getName()).append(';');
        }
        return s.toString();
    }

    /** A section screen opened as the main screen opens it, with its section and group index. */
    private <T extends Fragment> T section(T fragment, HeadersProvider section, int groupIndex) {
        Bundle args = new Bundle();
        // The same argument keys the main screen uses; group_index picks the starting page.
        args.putSerializable("section", section);
        args.putInt("group_index", groupIndex);
        fragment.setArguments(args);
        // Tagged with the section title, so it can be found by tag.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, section.getTitle()).commitNow();
        return fragment;
    }

    private static ColumnPagerFragment pager(Fragment section) {
        // The pager is a child fragment of the section screen and appears only after the screen
        // has built it.
        SectionsSupport.await(() -> section.getChildFragmentManager().findFragmentById(com.toongoggles.a.R.id.columns_content) != null);
        ColumnPagerFragment pager = (ColumnPagerFragment) section.getChildFragmentManager().findFragmentById(com.toongoggles.a.R.id.columns_content);
        // Waits until the pager's view exists, so its adapter can be read.
        SectionsSupport.await(() -> pager.viewPager != null);
        return pager;
    }

    @Test
    public void sectionShowsItsColumnsAsTabbedPagesFromTheGroupIndex() {
        HeadersProvider social = SettingsStore.findSection("social").a;
        ColumnPagerFragment pager = pager(section(new ColumnsFragment(), social, 1));

        // Group index 1 opens the second of two pages.
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(2, pager.headerAdapter.items.size());
        assertEquals("Posts", ((Pair) pager.headerAdapter.items.get(0)).first);
        // The highlighted tab follows the starting page.
        assertEquals(1, pager.headerAdapter.selectedPosition);
        ColumnPagerAdapter adapter = (ColumnPagerAdapter) pager.viewPager.getAdapter();
        // Pages are built lazily, so the test waits for page 1's adapter to fill.
        SectionsSupport.await(() -> adapter.fragments.get(1) != null && adapter.fragments.get(1).adapter != null
                && adapter.fragments.get(1).adapter.count() > 0);
        assertEquals("#owls;", names(adapter.fragments.get(1).adapter));

        // a tap on the first tab opens its page
        pager.onHeaderSelected(0);
        assertEquals(0, pager.viewPager.getCurrentItem());
        assertEquals(0, pager.headerAdapter.selectedPosition);
    }

    @Test
    public void pullToRefreshReloadsAtMostOnceEveryThirtySeconds() {
        ColumnFragment page = page(column(POSTS));
        assertTrue(page.swipeRefreshLayout.isEnabled());

        // just opened: the first load is no refresh, so a pull reloads
        page.onRefresh();
        assertEquals(0, page.adapter.count());
        SectionsSupport.await(() -> page.adapter.count() > 0);
        assertEquals("Saw an owl today;", names(page.adapter));

        // a pull right after keeps the list and only stops the spinner
        page.swipeRefreshLayout.setRefreshing(true);
        page.onRefresh();
        assertEquals(1, page.adapter.count());
        assertFalse(page.swipeRefreshLayout.isRefreshing());

        // Moves the last refresh 31 s into the past, beyond the 30 s limit, so the next pull
        // reloads and clears the list.
        page.lastRefreshTime -= 31000;
        page.onRefresh();
        assertEquals(0, page.adapter.count());
    }

    @Subscribe
    public void on(RecentsRefreshEvent event) {
        received = event;
    }

    @Test
    public void clickedVideoIsRecordedAsWatchedAndOpens() {
        // A one-element array lets the callback lambda set a flag the test can wait on.
        boolean[] in = new boolean[1];
        UserSession.INSTANCE.login("ann@example.com", "secret1", r -> in[0] = true);
        SectionsSupport.await(() -> in[0]);
        // Registered after sign-in and before the click, so received holds the recents event the
        // click sends.
        EventBus.getDefault().register(this);
        ColumnFragment page = page(column(EPISODES));
        // Item 0 of the new column is a video the signed-in user may open.
        Video owl = (Video) page.adapter.getItem(0);

        page.onObjectClick(new View(activity), owl);

        assertTrue(LinkOpener.getPendingLinks().contains(owl));
        SectionsSupport.await(() -> received != null);
        // The recorded ids start with the clicked video's id.
        assertTrue(((RecentsRefreshEvent) received).mediaIds.startsWith("v1"));
    }

    @Test
    public void restrictedVideoAsksToSignInAndDoesNotOpen() {
        // Still signed out from setUp, so the restricted item cannot open.
        ColumnFragment page = page(column(EPISODES));
        // Item 2 is the restricted video.
        Video premium = (Video) page.adapter.getItem(2);

        page.onObjectClick(new View(activity), premium);

        assertTrue(LinkOpener.getPendingLinks().isEmpty());
        // A sign-in prompt is shown instead of the link being opened.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Subscribe
    public void on(ItemSelectedEvent event) {
        received = event;
    }

    @Test
    public void pollChoiceIsHandedToThePollAndNotOpened() {
        EventBus.getDefault().register(this);
        ColumnFragment page = page(column(POSTS));
        // The object_type field makes this a poll choice.
        PollChoice choice = NetworkHolder.GSON.fromJson("{\"object_type\":\"cue_package_poll_choice\",\"id\":\"ch-a\"}", PollChoice.class);

        page.onObjectClick(new View(activity), choice);

        // The very same instance must reach the poll, with nothing opened.
        assertSame(choice, ((ItemSelectedEvent) received).choice);
        assertTrue(LinkOpener.getPendingLinks().isEmpty());
    }

    @Subscribe
    public void on(app.core.event.CategoryEvent event) {
        received = event;
    }

    @Test
    public void categoryOfACategoriesSectionIsPickedNotOpened() {
        EventBus.getDefault().register(this);
        ListState categories = column(POSTS);
        // Switches the posts column to a categories column before the page is built.
        categories.update(new app.core.data.config.ListStateUpdate("post", "categories", 0, false, false, false));
        ColumnFragment page = page(categories);
        com.prinorix.entity.social.CODESCategory owls = NetworkHolder.GSON.fromJson(
                "{\"object_type\":\"category\",\"id\":\"cat1\",\"name\":\"Owls\"}", com.prinorix.entity.social.CODESCategory.class);

        page.onObjectClick(new View(activity), owls);

        // The category is handed on in an event, not opened as a link.
        assertSame(owls, ((app.core.event.CategoryEvent) received).category);
        assertTrue(LinkOpener.getPendingLinks().isEmpty());
    }

    @Test
    public void postColumnFollowsAddedRemovedAndCountedPosts() {
        ColumnFragment page = page(column(POSTS));
        Post post = NetworkHolder.GSON.fromJson("{\"object_type\":\"post\",\"id\":\"p9\",\"primary_id\":\"p9\",\"name\":\"New owl\"}", Post.class);

        // true adds the post to the front of the list.
        EventBus.getDefault().post(new CommentAddedEvent(true, post));
        assertEquals("New owl;Saw an owl today;", names(page.adapter));
        // The added item keeps its exact Post class.
        assertSame(page.adapter.getItem(0).getClass(), Post.class);

        Post shown = (Post) page.adapter.getItem(0);
        int comments = shown.getSocial().getNumComments();
        // A count event for "p9" with true raises that post's comment count by one.
        EventBus.getDefault().post(new CommentCountEvent("p9", true));
        assertEquals(comments + 1, shown.getSocial().getNumComments());

        // false removes the post again, leaving the loaded list.
        EventBus.getDefault().post(new CommentAddedEvent(false, post));
        assertEquals("Saw an owl today;", names(page.adapter));
    }

    @Test
    public void showcaseAutoplaysItsFirstVideoAndMarksIt() {
        // A showcase section whose only column is the episodes list.
        HeadersProvider showcases = NetworkHolder.GSON.fromJson("{\"id\":\"showcase\",\"title\":\"Showcase\",\"style\":\"showcases\",\"columns\":[" + EPISODES + "]}", HeadersProvider.class);
        ColumnPagerFragment pager = pager(section(new ShowcasesFragment(), showcases, 0));
        ColumnPagerAdapter adapter = (ColumnPagerAdapter) pager.viewPager.getAdapter();
        SectionsSupport.await(() -> adapter.fragments.get(0) != null && adapter.fragments.get(0).adapter != null
                && adapter.fragments.get(0).adapter.count() > 0);
        ColumnPageFragment page = adapter.fragments.get(0);

        // the first video plays once the list is laid out (frames run as time passes)
        app.core.service.Player player = App.instance.appContext.playerManager().getPlayer(ItemPositionMapper.toItemKey(0)).a;
        // Up to 100 steps of 20 ms, 2 s of main-looper time in all, for the list to lay out and
        // start playback.
        for (int i = 0; i < 100 && player.getContent() == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals("v1", player.getContent().getId());
        // The playing row is marked activated.
        assertTrue(page.recyclerView.getChildAt(0).isActivated());
    }
}
