package app.search.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.search.SearchViewLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.data.SettingsStore;
import app.core.data.model.AppConfig;
import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.testing.FormsSupport;
import app.testing.SectionsSupport;
import app.ui.episodedetail.VideoDescriptionFragment;

/** What a search opened from the main screen finds: a long press toggles a favourite; a click opens the item. */
@RunWith(RobolectricTestRunner.class)
public class FoundItemsTest {
    private ActivityController<CODESMainActivity> controller;
    private CODESMainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        SectionsSupport.startServer();
    }

    @Before
    public void start() {
        UserSession.INSTANCE.logout();
        controller = SectionsSupport.startMain(new Intent());
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        LinkOpener.setListener(null);
        UserSession.INSTANCE.logout();
    }

    /** The search screen that the main screen's search link opens, once {@code query} is typed there and sent. */
    private SearchFragment search(String query) {
        // An already open search screen is reused, so a second search in the same test types into
        // the same box.
        if (!(main.C().H(R.id.content_layout) instanceof SearchFragment)) {
            LinkOpener.openLink("nav://search");
        }
        FormsSupport.await(() -> main.C().H(R.id.content_layout) instanceof SearchFragment);
        SearchFragment screen = (SearchFragment) main.C().H(R.id.content_layout);
        SearchViewLayout box = ((BasicSearchPresenter) screen.presenter).searchView;
        box.searchText.setText(query);
        // The search action is sent as the keyboard's search key would send it.
        box.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait needs the search to be done, at least one child section, and the first section
        // to have stopped loading; the cast assumes that first child is a BaseResultsFragment.
        FormsSupport.await(() -> screen.searchDone && !screen.getChildFragmentManager().N().isEmpty()
                && !((BaseResultsFragment) screen.getChildFragmentManager().N().get(0)).isLoading);
        return screen;
    }

    /** The results of the container once its section has its answer. */
    private static BaseResultsFragment in(SearchFragment screen, int container) {
        // Waits until the container holds a results fragment that has its answer, because sections
        // load separately from one another.
        FormsSupport.await(() -> screen.getChildFragmentManager().findFragmentById(container) instanceof BaseResultsFragment
                && ((BaseResultsFragment) screen.getChildFragmentManager().findFragmentById(container)).isLoaded);
        return (BaseResultsFragment) screen.getChildFragmentManager().findFragmentById(container);
    }

    @Test
    public void aSecondLongPressRemovesTheFavourite() {
        // The login callback is ignored; the test waits on isLoggedIn instead.
        UserSession.INSTANCE.login("lee@example.com", "secret2", result -> { });
        FormsSupport.await(UserSession::isLoggedIn);
        BaseResultsFragment episodes = in(search("owl"), R.id.container_episodes);
        CODESContentObject owl = episodes.results.get(0);

        // performLongClick returns true only when the long press is handled; the first press adds
        // the favourite asynchronously.
        assertTrue(episodes.list.getChildAt(0).performLongClick());
        FormsSupport.await(owl::isFavorite);
        assertTrue(owl.isFavorite());
        // The second long press on the same row must remove the favourite again.
        assertTrue(episodes.list.getChildAt(0).performLongClick());
        FormsSupport.await(() -> !owl.isFavorite());
        assertFalse(owl.isFavorite());
        // the service dropped it too: found again, it is no favourite
        assertFalse(in(search("owl"), R.id.container_episodes).results.get(0).isFavorite());
    }

    @Test
    public void aFoundShowInSingleResultsIsHandedOnAndAVideoOpensItsDescription() {
        // The served config is kept so the finally block can restore it, even when an assertion
        // fails.
        AppConfig served = SettingsStore.getConfig().j(null);
        // A config parsed from JSON with only search_single_results set to true;
        // lower-case-with-underscores naming maps that key to its field, and every other field
        // keeps its default.
        SettingsStore.setConfig(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson("{\"search_single_results\": true}", AppConfig.class));
        try {
            BaseResultsFragment results = in(search("ri"), R.id.container_non_episodes);
            // The query "ri" must place the show Forest Friends first in the non-episode section.
            assertEquals("Forest Friends", results.results.get(0).getName());

            // The second row is a video: clicking it opens its description inside the results
            // fragment, at layoutRow.
            results.list.getChildAt(1).performClick();
            FormsSupport.settle();
            Fragment description = results.getChildFragmentManager().findFragmentById(R.id.layoutRow);
            assertTrue(description instanceof VideoDescriptionFragment);

            List<String> opened = new ArrayList<>();
            // The links handed on are recorded in opened, so clicking the show row must pass on
            // its id s1 instead of opening something in place.
            SectionsSupport.catchLinks(main, opened);
            results.list.getChildAt(0).performClick();
            assertEquals(List.of("s1"), opened);
        } finally {
            SettingsStore.setConfig(served);
        }
    }
}
