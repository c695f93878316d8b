package app.search.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;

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

import app.core.data.nav.LinkListener;
import app.core.event.FavoritesRefreshEvent;
import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.testing.SectionsSupport;

/** The search screen as a link opens it: "param_key" the query, "param_filter" the sections to show. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    private final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();
    private final List<Object> opened = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        SectionsSupport.startServer();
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
    }

    private SearchFragment search(String key, String filter) {
        AppCompatActivity activity = host(Robolectric.buildActivity(AppCompatActivity.class).setup());
        LinkListener listener = new LinkListener() {
            @Override
            public boolean openLink(Uri link) {
                opened.add(link.toString());
                return true;
            }

            @Override
            public boolean openObject(CODESContentObject object) {
                opened.add(object.getPrimaryId());
                return true;
            }

            @Override
            public void selectTab(int index) {
            }
        };
        listener.activity = activity;
        LinkOpener.setListener(listener);
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("param_key", key);
        args.putString("param_filter", filter);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SectionsSupport.await(() -> fragment.searchDone && answered(fragment));
        return fragment;
    }

    private static boolean answered(SearchFragment fragment) {
        List<Fragment> sections = fragment.getChildFragmentManager().N();
        for (Fragment section : sections) {
            if (((BaseResultsFragment) section).isLoading) {
                return false;
            }
        }
        return !sections.isEmpty();
    }

    private static BaseResultsFragment in(SearchFragment fragment, int container) {
        return (BaseResultsFragment) fragment.getChildFragmentManager().findFragmentById(container);
    }

    /** Every section for a query: episodes, channels and other videos, games...; each lists what matches; the empty text stays hidden. */
    @Test
    public void sectionsListWhatMatches() throws Exception {
        SectionsSupport.startApp();
        SearchFragment screen = search("owl", null);

        assertEquals(7, screen.getChildFragmentManager().N().size());
        BaseResultsFragment episodes = in(screen, R.id.container_episodes);
        assertEquals(1, episodes.results.size());
        assertEquals("The Owl", episodes.results.get(0).getName());
        assertEquals(1, episodes.list.getAdapter().getItemCount());
        assertEquals(0, in(screen, R.id.container_channels).results.size());
        assertEquals("Owl Puzzle", in(screen, R.id.container_games).results.get(0).getName());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
    }

    /** A query nothing matches: the screen's empty text shows once every section answered. */
    @Test
    public void emptyTextWhenNothingMatches() throws Exception {
        SectionsSupport.startApp();
        SearchFragment screen = search("zzz", null);

        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    /** A filter keeps only the sections it names. */
    @Test
    public void filterPicksTheSections() throws Exception {
        SectionsSupport.startApp();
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
        SearchFragment screen = search("owl", "episode");
        BaseResultsFragment episodes = in(screen, R.id.container_episodes);
        View owl = episodes.list.getChildAt(0);

        assertTrue(owl.performLongClick());
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(App.instance.getString(R.string.favorite_mark_description), shadowOf(signIn).getMessage().toString());
        signIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("nav://loginregister"), opened);

        UserSession.INSTANCE.login("lee@example.com", "secret2", user -> { });
        SectionsSupport.await(UserSession::isLoggedIn);
        Changes changes = new Changes();
        EventBus.getDefault().register(changes);
        try {
            assertTrue(owl.performLongClick());
            SectionsSupport.await(() -> changes.events.size() == 1);
            assertTrue(List.of(changes.events.get(0).mediaIds.split(",")).contains("v1"));
            SearchFragment again = search("owl", "episode");
            assertTrue(in(again, R.id.container_episodes).results.get(0).isFavorite());
            App.instance.dataManager.favorites.deleteFavorite("v1");
            SectionsSupport.await(() -> changes.events.size() == 2);
        } finally {
            EventBus.getDefault().unregister(changes);
        }
    }

    public static final class Changes {
        final List<FavoritesRefreshEvent> events = new ArrayList<>();

        @Subscribe
        public void on(FavoritesRefreshEvent event) {
            events.add(event);
        }
    }
}
