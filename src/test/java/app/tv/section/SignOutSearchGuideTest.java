/*
 * Runs the full main activity against a service started for this class alone from the catalogue
 * file, since one test deletes an account. start logs out, clears LinkOpener and builds the main
 * screen; stop destroys it and logs out again. The helpers poll the main screen's fragments: form
 * waits for a named form to be fully built, and homeLeftTitles reads the Home section's left tool
 * bar. The tests follow nav links across sign-in and account deletion, Back from an empty search,
 * and the TV guide's schedule header.
 */
package app.tv.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.ui.CODESMainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.session.UserSession;
import app.epg.header.NavButtonView;
import app.form.AbstractFormFragment;
import app.navigation.LinkOpener;
import app.search.tabs.SearchFragment;
import app.testing.FormsSupport;
import app.testing.OwnServer;
import app.testing.SectionsSupport;

/**
 * From the main screen: Home's nav links after a sign-out, Back from an empty search, and the TV
 * guide's schedule header. An account is deleted here, so the service is this class's own.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutSearchGuideTest {
    /**
     * Started once for the class and stopped in stopServer, shared by all three tests.
     */
    private static OwnServer server;
    private ActivityController<CODESMainActivity> controller;
    private CODESMainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new OwnServer(Paths.get("stubs/app/server/catalogue.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() throws Exception {
        // Logging out first means the main screen is built signed out, with Sign in as the first
        // left link.
        UserSession.INSTANCE.logout();
        LinkOpener.clear();
        controller = SectionsSupport.startMain();
        main = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        LinkOpener.setListener(null);
        UserSession.INSTANCE.logout();
    }

    /** The named form on the main screen, once it is built. */
    private AbstractFormFragment form(String name) {
        // The form counts as ready only when it is the named one and its field layouts exist, so
        // an earlier form, or one still being built, fails the check.
        SectionsSupport.await(() -> main.C().I("FormFragment") != null && name.equals(((AbstractFormFragment) main.C().I("FormFragment")).formName)
                && ((AbstractFormFragment) main.C().I("FormFragment")).fieldLayouts != null);
        return (AbstractFormFragment) main.C().I("FormFragment");
    }

    private List<String> homeLeftTitles() {
        List<String> titles = new ArrayList<>();
        View home = main.C().I("Home").getView();
        // A Home without a view, or without a left bar, gives an empty list instead of throwing.
        LinearLayout left = home == null ? null : home.findViewById(R.id.leftToolBarButtons);
        for (int i = 0; left != null && i < left.getChildCount(); i++) {
            titles.add(((NavButtonView) left.getChildAt(i)).titleView.getText().toString());
        }
        return titles;
    }

    @Test
    public void signInComesBackAfterTheAccountIsDeleted() {
        LinearLayout left = SectionsSupport.section(main).getView().findViewById(R.id.leftToolBarButtons);
        // While signed out, the first left button is Sign in, and clicking it opens the login
        // form.
        left.getChildAt(0).performClick();
        AbstractFormFragment signIn = form("login");
        FormsSupport.field(signIn, "email").setText("dee@example.com");
        FormsSupport.field(signIn, "password").setText("secret3");
        FormsSupport.click(signIn, "SIGN IN");
        // Signing in and the rebuild of Home's left bar happen at different moments, so the wait
        // covers both.
        SectionsSupport.await(() -> UserSession.isLoggedIn() && homeLeftTitles().equals(List.of("Premium")));
        assertEquals(List.of("Premium"), homeLeftTitles());

        // The deletion form is opened directly through its link.
        LinkOpener.openLink("form://delete_account");
        AbstractFormFragment delete = form("delete_account");
        FormsSupport.field(delete, "confirm").setText("delete");
        FormsSupport.click(delete, "DELETE");
        // Deleting the account signs the user out, and both links come back with sign-in first.
        SectionsSupport.await(() -> !UserSession.isLoggedIn() && homeLeftTitles().size() == 2);
        assertEquals(List.of("Sign in", "Premium"), homeLeftTitles());
    }

    @Test
    public void backFromAnEmptySearchClosesIt() {
        ViewGroup right = SectionsSupport.section(main).getView().findViewById(R.id.rightToolBarButtons);
        // The first right-hand button opens search.
        right.getChildAt(0).performClick();
        SectionsSupport.await(() -> main.C().H(R.id.content_layout) instanceof SearchFragment
                && main.C().H(R.id.content_layout).getView() != null);
        View field = main.C().H(R.id.content_layout).getView().findFocus();
        // Search opens with its empty text field focused.
        assertTrue(field instanceof TextView && ((TextView) field).getText().length() == 0);

        // With nothing typed, Back removes the search fragment and leaves the activity running on
        // the home section.
        main.onBackPressed();
        SectionsSupport.await(() -> !main.hasFragmentWithTag("SearchFragment"));
        assertFalse(main.hasFragmentWithTag("SearchFragment"));
        assertEquals("home", main.currentSection.getSection());
        assertFalse(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "television")
    public void theTvGuideShowsItsScheduleHeader() throws Exception {
        // The activity built in start predates the television mode, so it is destroyed and then
        // rebuilt after the mode is set.
        controller.pause().stop().destroy();
        // The UI mode service is set to television as well as the resource qualifier, before the
        // main screen is rebuilt.
        shadowOf((UiModeManager) App.instance.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // start logs out again and builds a fresh main activity under the new mode.
        start();
        SectionsSupport.tab(main, "Guide");
        SectionsSupport.await(() -> SectionsSupport.section(main) instanceof TvSectionFragment
                && ((TvSectionFragment) SectionsSupport.section(main)).scheduleHeader != null);
        TvSectionFragment guide = (TvSectionFragment) SectionsSupport.section(main);
        assertEquals("guide", guide.section.getSection());
        // The schedule header sits in the same parent as the video header space.
        assertSame(guide.videoHeaderSpace.getParent(), guide.scheduleHeader.getParent());
        // More than one header cell must be laid out before cell 1 can be read.
        SectionsSupport.await(() -> guide.scheduleHeader.headerRecycler.getChildCount() > 1);
        // Rounds the start time, in seconds, up to the next multiple of 1800 (half an hour): a
        // start of 1000 gives (1000 + 1799) / 1800 = 1, so 1800, while a start already on a
        // boundary such as 3600 stays at 3600.
        long next = (guide.scheduleHeader.startTime + 1799) / 1800 * 1800;
        // The seconds are multiplied by 1000 for Date, and the label is expected in the default
        // locale's hour:minute AM/PM form.
        assertEquals(new SimpleDateFormat("h:mm aa", Locale.getDefault()).format(new Date(next * 1000)), guide.scheduleHeader.adapter.cells.get(1).getLabel());

        // Home shown in the guide's place has no schedule header
        SectionsSupport.tab(main, "Home");
        // The fragment object stays the same and only its section changes, so the check is made on
        // guide once its section reads home.
        SectionsSupport.await(() -> "home".equals(guide.section.getSection()));
        assertNull(guide.scheduleHeader);
    }
}
