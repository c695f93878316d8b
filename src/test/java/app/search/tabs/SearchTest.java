/*
 * These Robolectric tests cover the search pieces without a SearchFragment around them. searchBox
 * builds a BasicSearchPresenter directly, with a listener that records each query. The other two
 * tests add individual result fragments to a host activity through open(), then poll isLoaded
 * through SectionsSupport.await. favouriteStored also signs in and follows FavoritesRefreshEvent
 * posts on the default EventBus while it adds and deletes a favourite.
 */
package app.search.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.ui.search.SearchViewLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.event.FavoritesRefreshEvent;
import app.core.session.UserSession;
import app.testing.SectionsSupport;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() throws Exception {
        SectionsSupport.startServer();
    }

    /** The search box: focus brings the keyboard, typing shows clear, Search submits and hides it, clear empties. */
    @Test
    public void searchBox() {
        // There is no startApp here: the presenter and its box need only a resumed activity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> queries = new ArrayList<>();
        // The listener records each query it receives; the toolbar callback is left empty because
        // nothing here checks the toolbar.
        BasicSearchPresenter presenter = new BasicSearchPresenter(new BasicSearchPresenter.Listener() {
            @Override
            public void onQueryChanged(String query) {
                queries.add(query);
            }

            @Override
            public void onSetupToolBar(View view) {
            }
        }, true, null);
        // Built with no container and then made the content view, so the box is attached and can
        // hold focus.
        View view = presenter.createView(LayoutInflater.from(host), null, null);
        host.setContentView(view);
        presenter.start();
        SearchViewLayout box = view.findViewById(R.id.searchView);
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is asserted visible straight after start(), with no explicit focus request.
        assertTrue(shadowOf(imm).isSoftInputVisible());

        View clear = box.getChildAt(1);
        box.searchText.setText("owl");
        assertEquals(View.VISIBLE, clear.getVisibility());
        box.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list holds "owl" exactly once after both the typing and the Search key.
        assertEquals(List.of("owl"), queries);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // Clear also works after a query has been submitted, emptying the text and hiding itself.
        clear.performClick();
        assertEquals("", box.searchText.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    /** Game, book and station sections list what matches the query, or show their empty text. */
    @Test
    public void resultSections() throws Exception {
        SectionsSupport.startApp();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // All three fragments share the host's content container; open() only schedules each one,
        // and they attach while await idles the looper.
        BaseResultsFragment games = open(host, new GameSearchFragment(), "owl");
        BaseResultsFragment books = open(host, new BookSearchFragment(), "zzz");
        BaseResultsFragment stations = open(host, new StationResultsFragment(), "forest");
        SectionsSupport.await(() -> games.isLoaded && books.isLoaded && stations.isLoaded);

        assertEquals("Owl Puzzle", games.results.get(0).getName());
        assertEquals(1, games.list.getAdapter().getItemCount());
        // With results, the section hides its own empty text.
        assertEquals(View.GONE, games.getView().findViewById(R.id.resultsEmpty).getVisibility());
        assertEquals(0, books.results.size());
        // With no match, the section shows its empty text instead of an empty list.
        assertEquals(View.VISIBLE, books.getView().findViewById(R.id.resultsEmpty).getVisibility());
        assertEquals(List.of("Forest Radio"), List.of(stations.results.get(0).getName()));
        assertEquals(1, stations.results.size());
    }

    /** A found item made a favourite while signed in is stored by the service and found as one; removing it too. */
    @Test
    public void favouriteStored() throws Exception {
        SectionsSupport.startApp();
        // Signed in before the fragments load, so their results carry the account's favourite
        // flags.
        UserSession.INSTANCE.login("ann@example.com", "secret1", user -> { });
        SectionsSupport.await(UserSession::isLoggedIn);
        Changes subscriber = new Changes();
        List<FavoritesRefreshEvent> events = subscriber.events;
        // Registered before addFavorite so the first refresh event is caught.
        EventBus.getDefault().register(subscriber);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseResultsFragment games = open(host, new GameSearchFragment(), "puzzle");
        SectionsSupport.await(() -> games.isLoaded);
        assertFalse(games.results.get(0).isFavorite());

        // Adds the result object itself; the service stores it, and a refresh event follows.
        App.instance.dataManager.favorites.addFavorite(games.results.get(0));
        SectionsSupport.await(() -> events.size() == 1);
        // the user's favourites now (other tests may have left some of their own)
        assertTrue(List.of(events.get(0).mediaIds.split(",")).contains("g1"));
        // A newly built fragment queries again, so isFavorite now reflects what the service
        // stored.
        BaseResultsFragment again = open(host, new GameSearchFragment(), "puzzle");
        SectionsSupport.await(() -> again.isLoaded);
        assertTrue(again.results.get(0).isFavorite());

        App.instance.dataManager.favorites.deleteFavorite("g1");
        SectionsSupport.await(() -> events.size() == 2);
        // The second event lists the favourites after the deletion, which no longer include g1.
        assertFalse(List.of(events.get(1).mediaIds.split(",")).contains("g1"));
        EventBus.getDefault().unregister(subscriber);
        UserSession.INSTANCE.logout();
    }

    public static final class Changes {
        final List<FavoritesRefreshEvent> events = new ArrayList<>();

        @Subscribe
        public void on(FavoritesRefreshEvent event) {
            events.add(event);
        }
    }

    /**
     * Uses commit rather than commitNow, so the fragment attaches only once the main looper runs.
     * That lets several fragments be queued before a single await.
     */
    private static BaseResultsFragment open(AppCompatActivity host, BaseResultsFragment fragment, String key) {
        Bundle args = new Bundle();
        args.putString("param_title", "Results");
        args.putString("param_key", key);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment;
    }
}
