/*
 * Tests SectionFragment and TvSectionFragment inside a plain AppCompatActivity whose
 * SectionViewModel is handed the section to show. Each host comes from host(), which records its
 * controller for tearDown, puts the section into the view model and installs a LinkListener. That
 * listener appends every opened link or object to the opened list. tearDown destroys each recorded
 * host, clears LinkOpener, unregisters from the bus and logs out, so no state carries into the
 * next test. The tests cover the tool bar's nav buttons, the cast dialogs, the TV footer, windowed
 * row attachment in a guide, and remote-key navigation.
 */
package app.tv.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.data.SettingsStore;
import app.core.data.nav.LinkListener;
import app.core.session.UserSession;
import app.core.ui.SectionViewModel;
import app.epg.header.NavButtonView;
import app.events.CastStateEvent;
import app.events.tv.FooterUpdateEvent;
import app.navigation.LinkOpener;
import app.style.HeadersProvider;
import app.tv.items.ItemsAdapter;
import app.style.UserProfile;
import app.testing.SectionsSupport;
import app.ui.episodedetail.RowItemFragment;

/** The section screens as the main screen hosts them: the section comes through the activity's section view model. */
@RunWith(RobolectricTestRunner.class)
public class SectionScreensTest {
    /**
     * Controllers of every activity built during a test, so tearDown can destroy each one.
     */
    private final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();
    /**
     * Links (as strings) and objects handed to the test's LinkListener, in order; a test reads it
     * to see what a click opened.
     */
    private final List<Object> opened = new ArrayList<>();
    /**
     * CastStateEvents received while this instance is on the bus, which is only during
     * castDialogs.
     */
    private final List<CastStateEvent> castEvents = new ArrayList<>();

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
            // Takes each host through pause, stop and destroy, in lifecycle order.
            host.pause().stop().destroy();
        }
        LinkOpener.clear();
        LinkOpener.setListener(null);
        EventBus.getDefault().unregister(this);
        UserSession.INSTANCE.logout();
    }

    @Subscribe
    public void onCast(CastStateEvent event) {
        castEvents.add(event);
    }

    private AppCompatActivity host(HeadersProvider section) {
        AppCompatActivity activity = host(Robolectric.buildActivity(AppCompatActivity.class).setup());
        // The section is set before any fragment is added, so a fragment finds it in the
        // activity-scoped view model when it starts.
        new ViewModelProvider(activity).get(SectionViewModel.class).selectedSection.setValue(section);
        LinkListener listener = new LinkListener() {
            @Override
            public boolean openLink(Uri link) {
                opened.add(link.toString());
                // Both open methods record what they are given and report it as handled.
                return true;
            }

            @Override
            public boolean openObject(CODESContentObject object) {
                opened.add(object);
                return true;
            }

            @Override
            public void selectTab(int index) {
            }
        };
        // The listener is tied to this activity before it becomes LinkOpener's listener.
        listener.activity = activity;
        LinkOpener.setListener(listener);
        return activity;
    }

    private SectionFragment open(HeadersProvider section) {
        SectionFragment fragment = new SectionFragment();
        host(section).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Rows load asynchronously, so the helper waits until three child fragments are present,
        // one per row of the home section.
        SectionsSupport.await(() -> fragment.getChildFragmentManager().N().size() == 3);
        return fragment;
    }

    private static List<String> titles(LinearLayout toolbar) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Only NavButtonView children are counted, so other views in the bar, such as the cast
            // button, are skipped.
            if (toolbar.getChildAt(i) instanceof NavButtonView) {
                titles.add(((NavButtonView) toolbar.getChildAt(i)).titleView.getText().toString());
            }
        }
        return titles;
    }

    /** The home section: nav buttons in the tool bar (a nav click opens its link), one row a list item, refresh keeps one set. */
    @Test
    public void sectionScreenShowsNavButtonsAndRows() throws Exception {
        SectionsSupport.startApp();
        SectionFragment section = open(SettingsStore.getSections().get(0));

        for (Fragment row : section.getChildFragmentManager().N()) {
            assertTrue(row instanceof app.core.ui.fragments.rows.StandardRowFragment);
        }
        LinearLayout left = section.getView().findViewById(R.id.leftToolBarButtons);
        LinearLayout right = section.getView().findViewById(R.id.rightToolBarButtons);
        // Signed out, with the profile as served, the left bar holds the sign-in and premium links
        // in that order.
        assertEquals(List.of("Sign in", "Premium"), titles(left));
        NavButtonView search = (NavButtonView) right.getChildAt(0);
        // The first right-hand button is search, and its badge reads 2.
        assertEquals("2", search.notificationView.getText().toString());
        assertNotNull(right.findViewById(R.id.chromeCastButton));

        // A nav button's click goes through LinkOpener to the test's listener, so opened ends up
        // holding exactly that link.
        search.performClick();
        assertEquals(List.of("nav://search"), opened);

        // Refreshing rebuilds the bars; the left bar still holds the same two titles rather than a
        // doubled set, and search is still first on the right.
        section.refreshToolBar();
        assertEquals(List.of("Sign in", "Premium"), titles(left));
        assertTrue(right.getChildAt(0) instanceof NavButtonView);
    }

    /** Signed in, the sign-in link goes; without the premium profile, the premium link goes too. */
    @Test
    public void navLinksFollowSignInAndPremium() throws Exception {
        SectionsSupport.startApp();
        // Login is asynchronous; its callback is ignored and the test polls the logged-in flag
        // instead.
        UserSession.INSTANCE.login("ann@example.com", "secret1", user -> { });
        SectionsSupport.await(UserSession::isLoggedIn);
        // The profile as served is kept so the finally block can restore it for later tests.
        UserProfile served = SettingsStore.getUserProfile().j(null);
        // Gson with lower-case-underscore naming maps cast_enabled and premium_enabled onto the
        // profile's fields, giving a profile with premium turned off.
        SettingsStore.setUserProfile(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson("{\"cast_enabled\": true, \"premium_enabled\": false}", UserProfile.class));
        try {
            SectionFragment section = open(SettingsStore.getSections().get(0));

            LinearLayout left = section.getView().findViewById(R.id.leftToolBarButtons);
            // Signing in removes the sign-in link and premium being off removes the premium link,
            // so the left bar has no children at all.
            assertEquals(0, left.getChildCount());
        } finally {
            // Restored in finally, so a failed assertion does not leave the premium-off profile in
            // place for the next test.
            SettingsStore.setUserProfile(served);
        }
    }

    /** The cast button: no TVs here, the device list says so; closing it resets the button; a pairing code with no TV fails. */
    @Test
    public void castDialogs() throws Exception {
        SectionsSupport.startApp();
        // Registered only in this test, so castEvents collects this test's events alone; tearDown
        // unregisters it.
        EventBus.getDefault().register(this);
        SectionFragment section = open(SettingsStore.getSections().get(0));
        View cast = section.getView().findViewById(R.id.chromeCastButton);

        cast.performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(list.isShowing());
        // With no TVs found, the device list is an alert whose message is the no-devices string.
        assertEquals(App.instance.getString(R.string.cast_no_devices), org.robolectric.Shadows.shadowOf(list).getMessage().toString());

        list.dismiss();
        // Dismissing the list leads to a CastStateEvent that may arrive later, so the test waits
        // for it.
        SectionsSupport.await(() -> !castEvents.isEmpty());
        assertFalse(castEvents.get(0).connected);
        // The first event reports not connected, and the session is no longer marked as
        // connecting, so the button can be used again.
        assertFalse(section.castSession.connecting);

        section.showPairingCodeDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(section.pairingCodeDialog).getView()).setText(" 1234 ");
        section.pairingCodeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connection failed", ShadowToast.getTextOfLatestToast());
    }

    /** The TV section: a row a list item, the footer's label for the selected item, "now playing" for the one that plays. */
    @Test
    public void tvSectionRowsAndFooter() throws Exception {
        SectionsSupport.startApp();
        AppCompatActivity activity = host(SettingsStore.getSections().get(0));
        TvSectionFragment tv = new TvSectionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tv).commitNow();
        // Three child fragments, as in the home section, but each row here is a RowItemFragment.
        SectionsSupport.await(() -> tv.getChildFragmentManager().N().size() == 3);
        for (Fragment row : tv.getChildFragmentManager().N()) {
            assertTrue(row instanceof RowItemFragment);
        }

        RowItemFragment first = (RowItemFragment) tv.fragments.get(0);
        // The row's adapter is created after its view, so the wait checks both that it is set and
        // that it holds all three items.
        SectionsSupport.await(() -> first.adapter != null && first.adapter.count() == 3);
        CODESContentObject owl = first.adapter.getItem(0);
        EventBus.getDefault().post(new FooterUpdateEvent(owl));
        // idleFor advances the clock, so footer work scheduled up to 150 ms ahead also runs before
        // the label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(App.instance.getString(R.string.tv_footer_label), textOf(tv.footer));

        // Once this item is the playing video, the same event gives the now-playing label instead.
        App.instance.services.playback().setVideo((com.prinorix.entity.Video) owl);
        EventBus.getDefault().post(new FooterUpdateEvent(owl));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(App.instance.getString(R.string.tv_footer_label_playing), textOf(tv.footer));
        // Cleared so the playing video does not leak into later tests.
        App.instance.services.playback().setVideo(null);
    }

    /** A programme guide attaches the rows around the focused one only: 16 of 20, then more as focus moves down. */
    @Test
    public void tvGuideAttachesRowsInWindows() throws Exception {
        SectionsSupport.startApp();
        StringBuilder rows = new StringBuilder();
        // Builds 20 guide rows, Channel 0 to Channel 19, each a list row with its own n parameter,
        // joined with commas and with none before the first.
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"title\": \"Channel ").append(i)
                    .append("\", \"type\": \"list\", \"endpoint\": \"get_row\", \"parameters\": {\"row_id\": \"live\", \"n\": \"")
                    .append(i).append("\"}, \"source\": {\"type\": \"guide\"}}");
        }
        // The section sets epg to true, which marks it as a programme guide for TvSectionFragment.
        HeadersProvider guide = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson("{\"id\": \"guide\", \"title\": \"Guide\", \"epg\": true, \"rows\": [" + rows + "]}", HeadersProvider.class);
        AppCompatActivity activity = host(guide);
        TvSectionFragment tv = new TvSectionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tv).commitNow();
        // All 20 rows exist as fragments, but only 16 are attached at first, around the first row.
        SectionsSupport.await(() -> tv.getChildFragmentManager().N().size() == 16);
        assertEquals(20, tv.fragments.size());
        assertEquals(16, tv.getChildFragmentManager().N().size());

        // Focusing row 10 widens the window to take in the remaining rows, so all 20 end up
        // attached.
        tv.onRowFocused(10);
        SectionsSupport.await(() -> tv.getChildFragmentManager().N().size() == 20);
        assertEquals(20, tv.getChildFragmentManager().N().size());
    }

    /**
     * Remote keys on the TV section: down and up move between rows, right and left move the selected item; OK on a
     * free item opens it, on a premium one (signed out) asks to sign in and opens nothing.
     */
    @Test
    public void tvRemoteKeysMoveTheSelectionAndOkPlaysBehindTheContentCheck() throws Exception {
        SectionsSupport.startApp();
        AppCompatActivity activity = host(SettingsStore.getSections().get(0));
        TvSectionFragment tv = new TvSectionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tv).commitNow();
        RowItemFragment first = (RowItemFragment) tv.fragments.get(0);
        // Waits for all three rows and for the first row's three items, since keys sent earlier
        // would find nothing to select.
        SectionsSupport.await(() -> tv.getChildFragmentManager().N().size() == 3 && first.adapter != null && first.adapter.count() == 3);
        View firstRow = first.getView();
        View secondRow = tv.fragments.get(1).getView();

        // Keys go to the rows layout as a remote would send them; down moves focus to the second
        // row and up brings it back.
        press(tv.rowsLayout, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(secondRow.hasFocus());
        press(tv.rowsLayout, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(firstRow.hasFocus());

        ItemsAdapter items = (ItemsAdapter) first.adapter;
        // Three rights from index 0 stop at 2, the last of the three items, which is the premium
        // one.
        press(tv.rowsLayout, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(tv.rowsLayout, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(tv.rowsLayout, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, items.selectedIndex);
        press(tv.rowsLayout, KeyEvent.KEYCODE_DPAD_CENTER);
        // Signed out, OK on the premium item shows the login-required alert, and the listener
        // receives nothing.
        assertEquals(App.instance.getString(R.string.login_required),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(opened.isEmpty());

        // One left moves to index 1, a free item, and OK hands that same object to the listener.
        press(tv.rowsLayout, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, items.selectedIndex);
        press(tv.rowsLayout, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(List.of(items.getItem(1)), opened);
    }

    /**
     * Sends both the down and the up event, then idles the main looper so work posted by the key
     * runs before the next assertion.
     */
    private static void press(View view, int key) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String textOf(com.prinorix.ui.view.custom.tv.TVFooter footer) {
        // An empty footer reads as the empty string; otherwise its first child is taken as the
        // label's TextView.
        return footer.getChildCount() == 0 ? "" : ((android.widget.TextView) footer.getChildAt(0)).getText().toString();
    }
}
