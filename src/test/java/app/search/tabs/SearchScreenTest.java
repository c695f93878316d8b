package app.search.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.ui.search.SearchViewLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.data.SettingsStore;
import app.core.data.model.AppConfig;
import app.core.event.FavoritesRefreshEvent;
import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.testing.SectionsSupport;

/** The search screen as a link opens it: "param_key" the query, "param_filter" the sections to show. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    /**
     * Every controller made through host(), in creation order; JUnit builds a new instance for
     * each test, so this list only ever holds the current test's screens.
     */
    private final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();
    /**
     * Filled by the listener that catchLinks installs: a link adds its string, a content object
     * adds its primary id; longPressFavourites checks it after the sign-in dialog's OK.
     */
    private final List<Object> opened = new ArrayList<>();

    /**
     * Static and run once per class: the server has to be up before startApp makes the App, which
     * reads content.base_url; a second call does nothing because the server field is already set.
     */
    @BeforeClass
    public static void server() throws Exception {
        SectionsSupport.startServer();
    }

    /**
     * Records the controller so tearDown can destroy it, then hands back its already set-up
     * activity.
     */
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
        // Without these two calls the listener bound to this test's destroyed activity would still
        // receive links in the next test.
        LinkOpener.clear();
        LinkOpener.setListener(null);
        // Each test then starts signed out, which longPressFavourites relies on to get the sign-in
        // dialog.
        UserSession.INSTANCE.logout();
    }

    private SearchFragment search(String key, String filter) {
        // setup() takes the activity to resumed, so the fragment added below gets its view at
        // once.
        AppCompatActivity activity = host(Robolectric.buildActivity(AppCompatActivity.class).setup());
        // Installed before the fragment exists, so any link the screen opens is caught from the
        // start.
        SectionsSupport.catchLinks(activity, opened);
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("param_key", key);
        args.putString("param_filter", filter);
        fragment.setArguments(args);
        // commitNow rather than commit, so the fragment and its view exist before the wait begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // SectionsSupport.await idles the main looper for up to 20 seconds; if the condition never
        // holds, it returns anyway and the test's own assertions fail.
        SectionsSupport.await(() -> fragment.searchDone && answered(fragment));
        return fragment;
    }

    /**
     * Returns true only when there is at least one section and none is loading. An empty list
     * counts as not answered, so a screen whose sections are not yet added is not taken as
     * finished. Each child is cast to BaseResultsFragment, so a child of any other type would
     * throw.
     */
    private static boolean answered(SearchFragment fragment) {
        List<Fragment> sections = fragment.getChildFragmentManager().N();
        for (Fragment section : sections) {
            if (((BaseResultsFragment) section).isLoading) {
                return false;
            }
        }
        return !sections.isEmpty();
    }

    /**
     * Returns the section in the given container, or null when none is there.
     */
    private static BaseResultsFragment in(SearchFragment fragment, int container) {
        return (BaseResultsFragment) fragment.getChildFragmentManager().findFragmentById(container);
    }

    /** Every section for a query: episodes, channels and other videos, games...; each lists what matches; the empty text stays hidden. */
    @Test
    public void sectionsListWhatMatches() throws Exception {
        SectionsSupport.startApp();
        // A null filter keeps every section, hence the seven children asserted below.
        SearchFragment screen = search("owl", null);

        assertEquals(7, screen.getChildFragmentManager().N().size());
        BaseResultsFragment episodes = in(screen, R.id.container_episodes);
        assertEquals(1, episodes.results.size());
        assertEquals("The Owl", episodes.results.get(0).getName());
        // Checks the adapter as well as the results field, so the row really reaches the list.
        assertEquals(1, episodes.list.getAdapter().getItemCount());
        // The channels section exists but found nothing; that alone does not show the empty text,
        // because other sections have results.
        assertEquals(0, in(screen, R.id.container_channels).results.size());
        assertEquals("Owl Puzzle", in(screen, R.id.container_games).results.get(0).getName());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
    }

    /** A query nothing matches: the screen's empty text shows once every section answered. */
    @Test
    public void emptyTextWhenNothingMatches() throws Exception {
        SectionsSupport.startApp();
        SearchFragment screen = search("zzz", null);

        // search() has already waited for every section to answer, so this visibility is final
        // rather than a loading state.
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    /** A filter keeps only the sections it names. */
    @Test
    public void filterPicksTheSections() throws Exception {
        SectionsSupport.startApp();
        // The filter is a comma-separated list; only the containers it names are visible, and one
        // child section is made per visible container, giving two.
        SearchFragment screen = search("owl", "game,linear");

        assertEquals(View.GONE, screen.getView().findViewById(R.id.container_non_episodes).getVisibility());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.container_episodes).getVisibility());
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.container_games).getVisibility());
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.container_channels).getVisibility());
        assertEquals(2, screen.getChildFragmentManager().N().size());
    }

    /** A long press on a found video: signed out, the sign-in dialog (OK opens sign-in); signed in, the favourite is stored. */
    @Test
    public void longPressFavourites() throws Exception {
        SectionsSupport.startApp();
        // "episode" keeps only the episodes section, so the first list row is the match "The Owl".
        SearchFragment screen = search("owl", "episode");
        BaseResultsFragment episodes = in(screen, R.id.container_episodes);
        View owl = episodes.list.getChildAt(0);

        // performLongClick returns true only when a listener handled the press.
        assertTrue(owl.performLongClick());
        // The test starts signed out, so the long press asks to sign in rather than storing
        // anything.
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(App.instance.getString(R.string.favorite_mark_description), shadowOf(signIn).getMessage().toString());
        signIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the button click posted, so the sign-in link has reached opened
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("nav://loginregister"), opened);

        // The callback is ignored; the next line waits on the session itself instead.
        UserSession.INSTANCE.login("lee@example.com", "secret2", user -> { });
        SectionsSupport.await(UserSession::isLoggedIn);
        Changes changes = new Changes();
        // Registered before the signed-in long press so the first refresh event is not missed.
        EventBus.getDefault().register(changes);
        try {
            assertTrue(owl.performLongClick());
            SectionsSupport.await(() -> changes.events.size() == 1);
            // mediaIds is a comma-joined id list; the check uses contains because the account may
            // already hold other favourites.
            assertTrue(List.of(changes.events.get(0).mediaIds.split(",")).contains("v1"));
            // A second, newly built screen fetches again, so the result shows the favourite the
            // service stored.
            SearchFragment again = search("owl", "episode");
            assertTrue(in(again, R.id.container_episodes).results.get(0).isFavorite());
            // Removing v1 restores the service's state for later tests, and it also produces the
            // second refresh event.
            App.instance.dataManager.favorites.deleteFavorite("v1");
            SectionsSupport.await(() -> changes.events.size() == 2);
        } finally {
            // In finally, so a failed assertion still leaves no test subscriber on the shared
            // default bus.
            EventBus.getDefault().unregister(changes);
        }
    }

    /** Single-results mode (the service's config): one "Results" list of the shows and videos that match, no other section. */
    @Test
    public void singleResultsModeShowsOneList() throws Exception {
        SectionsSupport.startApp();
        // Kept so the finally block can put back the config the service supplied.
        AppConfig served = SettingsStore.getConfig().j(null);
        // Lower-case-with-underscores naming maps "search_single_results" onto the config's
        // camel-case field; every other field keeps Gson's default for a missing key.
        SettingsStore.setConfig(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson("{\"search_single_results\": true}", AppConfig.class));
        try {
            SearchFragment screen = search("ri", null);

            assertEquals(1, screen.getChildFragmentManager().N().size());
            BaseResultsFragment results = in(screen, R.id.container_non_episodes);
            assertTrue(results instanceof NonEpisodeResultsFragment);
            // The names are checked in list order, so the assertion also fixes the order of the
            // merged results.
            assertEquals(List.of("Forest Friends", "River Song"), names(results));
        } finally {
            // Restored even when an assertion fails, so later tests read the served config.
            SettingsStore.setConfig(served);
        }
    }

    /** The search box: focus brings the keyboard; clear empties the box; the Search key runs what is typed and hides the keyboard. */
    @Test
    public void searchBoxRunsTheQueryAndClears() throws Exception {
        SectionsSupport.startApp();
        SearchFragment screen = search("owl", "episode");
        // Reaches into the presenter's box; the cast holds only while the screen uses
        // BasicSearchPresenter.
        SearchViewLayout box = ((BasicSearchPresenter) screen.presenter).searchView;
        InputMethodManager keyboard = (InputMethodManager) box.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focus alone is enough to bring the keyboard up.
        box.searchText.requestFocus();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        box.searchText.setText("zzz");
        // The box's second child is taken as its clear control; it is visible only while the box
        // holds text.
        View clear = box.getChildAt(1);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", box.searchText.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        box.searchText.setText("fox");
        // Simulates the keyboard's Search key on the box's text field.
        box.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The new query reloads the sections, so the test waits again for every section before
        // reading results.
        SectionsSupport.await(() -> screen.searchDone && answered(screen));
        assertEquals(List.of("The Fox"), names(in(screen, R.id.container_episodes)));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    /**
     * Collects the section's result names in list order.
     */
    private static List<String> names(BaseResultsFragment section) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < section.results.size(); i++) {
            names.add(section.results.get(i).getName());
        }
        return names;
    }

    public static final class Changes {
        final List<FavoritesRefreshEvent> events = new ArrayList<>();

        @Subscribe
        public void on(FavoritesRefreshEvent event) {
            events.add(event);
        }
    }
}
