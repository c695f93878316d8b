/*
 * Runs the posting forms end to end from the main screen, against a service built from a stubs
 * catalogue that this class starts and stops itself. Each test signs a user in and opens the
 * profile form through its link. Other forms are reached through that form's buttons, and each
 * time the test waits until the form is built with its token. tearDown destroys the activity,
 * clears the static link listener and signs out, so every test starts signed out on a fresh main
 * screen.
 */
package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.testing.FormsSupport;
import app.testing.OwnServer;
import app.testing.SectionsSupport;

/**
 * The forms that post, opened from the main screen as its links open them (the profile's edit
 * button, and the profile form's own links): each fetches its token, and what it sends reaches the
 * service. The catalogue's users change here, so the service is this class's own.
 */
@RunWith(RobolectricTestRunner.class)
public class FormPostingTest {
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

    @After
    public void tearDown() {
        // Running the controller through pause, stop and destroy tears the activity down in
        // lifecycle order.
        controller.pause().stop().destroy();
        LinkOpener.setListener(null);
        UserSession.INSTANCE.logout();
    }

    /** The main screen, with {@code email} signed in and the profile form opened from it. */
    private AbstractFormFragment profileForm(String email, String password) {
        // Signing out first drops any session left over from earlier.
        UserSession.INSTANCE.logout();
        controller = SectionsSupport.startMain(new Intent());
        main = controller.get();
        // The callback is empty; the wait below is what ends the sign-in.
        UserSession.INSTANCE.login(email, password, result -> { });
        FormsSupport.await(UserSession::isLoggedIn);
        // Opening the form by its link takes the same path the profile's edit button takes.
        LinkOpener.openLink("form://profile_edit");
        return shown("profile_edit");
    }

    /** The named form on the main screen, once its token has come and it is built. */
    private AbstractFormFragment shown(String name) {
        // A form counts as shown only when it has this name and its field layouts are built, since
        // it is built after its token arrives.
        FormsSupport.await(() -> main.C().I("FormFragment") != null && name.equals(((AbstractFormFragment) main.C().I("FormFragment")).formName)
                && ((AbstractFormFragment) main.C().I("FormFragment")).fieldLayouts != null);
        AbstractFormFragment form = (AbstractFormFragment) main.C().I("FormFragment");
        assertNotNull(form.token);
        return form;
    }

    @Test
    public void aProfileEditReachesTheServiceAndTheSession() {
        AbstractFormFragment form = profileForm("lee@example.com", "secret2");
        FormsSupport.field(form, "screen_name").setText("Leo");
        FormsSupport.click(form, "SAVE");
        FormsSupport.await(() -> !form.isAdded());
        // The saved name is taken into the current session's user info, not only sent.
        assertEquals("Leo", UserSession.current.getUserInfo().getScreenName());
    }

    @Test
    public void feedbackReachesTheServiceAndTheFormCloses() {
        FormsSupport.click(profileForm("ann@example.com", "secret1"), "Send feedback");
        AbstractFormFragment feedback = shown("feedback");
        FormsSupport.field(feedback, "topic").setText("Videos");
        FormsSupport.field(feedback, "message").setText("Great");
        FormsSupport.click(feedback, "SEND");
        FormsSupport.await(() -> !feedback.isAdded());
        assertFalse(feedback.isAdded());
    }

    @Test
    public void deletingTheAccountSignsOutAndMakesTheSectionsAnew() {
        AbstractFormFragment profile = profileForm("dee@example.com", "secret3");
        // The Home section is kept before deletion so its replacement can be told apart from it.
        Fragment home = main.C().I("Home");
        FormsSupport.click(profile, "Delete account");
        AbstractFormFragment delete = shown("delete_account");
        FormsSupport.field(delete, "confirm").setText("delete");
        FormsSupport.click(delete, "DELETE");
        FormsSupport.await(() -> !UserSession.isLoggedIn());
        // settle lets the sections be rebuilt after the sign-out.
        FormsSupport.settle();
        assertFalse(delete.isAdded());
        assertNotSame(home, main.C().I("Home"));
        assertTrue(main.C().I("Home").isVisible());

        // The deleted account can no longer sign in.
        UserSession.INSTANCE.login("dee@example.com", "secret3", result -> { });
        FormsSupport.settle();
        assertFalse(UserSession.isLoggedIn());
    }
}
