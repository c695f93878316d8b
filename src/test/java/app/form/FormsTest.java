/*
 * Checks the forms the app builds from the service's config, each opened on a host activity
 * through the shared FormsSupport helpers and a shared local service. A form is opened by name,
 * filled field by field and submitted by clicking a button by its label. Each test then judges the
 * result by the session state, the form's removal, a dialog, or the last submission the service
 * recorded. Some tests replace the app config to turn on a paywall or external auth; tearDown
 * restores the config saved in setUp and signs out, so every test starts the same.
 */
package app.form;

import static app.testing.FormsSupport.await;
import static app.testing.FormsSupport.click;
import static app.testing.FormsSupport.field;
import static app.testing.FormsSupport.host;
import static app.testing.FormsSupport.open;
import static app.testing.FormsSupport.server;
import static app.testing.FormsSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import app.api.NetworkHolder;
import app.core.data.SettingsStore;
import app.core.data.model.AppConfig;
import app.core.data.nav.LinkListener;
import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.testing.FormsSupport;

/** The forms built from the service's config: sign-in, sign-up, and the forms the service keeps. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    private AppConfig config;

    @BeforeClass
    public static void startServer() throws Exception {
        FormsSupport.startServer();
    }

    @Before
    public void setUp() {
        FormsSupport.startApp();
        // Keeps the config as loaded so tearDown can put it back after tests that replace it.
        config = SettingsStore.getConfig().c();
    }

    @After
    public void tearDown() {
        SettingsStore.setConfig(config);
        UserSession.INSTANCE.logout();
    }

    private static JsonObject lastSubmission() {
        // Reads the newest submission; tests check it right after their form has closed.
        return server.submissions().get(server.submissions().size() - 1).getAsJsonObject();
    }

    private static void signIn(String email, String password) {
        // The callback is ignored; waiting on isLoggedIn is what ends the sign-in.
        UserSession.INSTANCE.login(email, password, result -> { });
        await(UserSession::isLoggedIn);
    }

    /** The latest dialog's list: picks the item at {@code index}. */
    private static void pick(int index) {
        // Uses the latest dialog, which is the option list the last click on a picking field
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
    }

    @Test
    public void formIsBuiltFromTheServiceConfigAfterItsTokenFetch() {
        AbstractFormFragment form = open(host(), "feedback", true);

        // The token begins with "form", showing it was fetched before the form was built.
        assertTrue(form.token.startsWith("form"));
        assertEquals(2, form.fieldLayouts.size());
        assertEquals("Feedback", form.title);
        // Submit stays disabled until both required fields have text.
        assertFalse(form.submitButton.isEnabled());
        field(form, "topic").setText("Videos");
        field(form, "message").setText("More owls");
        assertTrue(form.submitButton.isEnabled());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServiceErrorAndTheRightOneSignsIn() {
        AbstractFormFragment form = open(host(), "login", false);
        field(form, "email").setText("ann@example.com");
        field(form, "password").setText("nope");
        click(form, "SIGN IN");
        // The error dialog appears only after the service answers, hence the wait.
        await(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_invalid_description),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        assertFalse(UserSession.isLoggedIn());

        field(form, "password").setText("secret1");
        click(form, "SIGN IN");
        await(UserSession::isLoggedIn);
        assertEquals("u1", UserSession.getUid());
        // A successful sign-in closes the login form.
        await(() -> !form.isAdded());
        assertFalse(form.isAdded());
    }

    @Test
    public void registrationStoresAndSignsInTheNewUserOnceTheTermsAreAccepted() {
        AbstractFormFragment form = open(host(), "register", false);
        field(form, "username").setText("zoe");
        field(form, "email").setText("zoe@example.com");
        field(form, "password").setText("pw1");
        field(form, "password_confirm").setText("pw1");
        // Every field is filled, yet submit stays disabled because the first checkbox, the terms
        // box, is unticked.
        assertFalse(form.submitButton.isEnabled());
        ((CheckBox) form.checkBoxes.get(0).first).performClick();
        assertTrue(form.submitButton.isEnabled());

        click(form, "CREATE ACCOUNT");
        await(UserSession::isLoggedIn);
        assertEquals("zoe", UserSession.current.getUserInfo().getUsername());
        UserSession.INSTANCE.logout();
        // Signing out and in again shows the new account was stored on the service.
        signIn("zoe@example.com", "pw1");
    }

    @Test
    public void registrationThroughTheInplayerPaywallSendsTheFullName() {
        // The config is copied through a JSON tree so fields can be added to it; tearDown restores
        // the original.
        JsonObject config = NetworkHolder.GSON.toJsonTree(SettingsStore.getConfig().c()).getAsJsonObject();
        config.addProperty("external_auth", true);
        config.add("paywall", NetworkHolder.GSON.fromJson("{\"provider\": {\"type\": \"inplayer\"}}", JsonObject.class));
        SettingsStore.setConfig(NetworkHolder.GSON.fromJson(config, AppConfig.class));
        HashMap<String, String> names = new HashMap<>();
        // These values reach the form as extra fields; the new account's screen name becomes the
        // first name and the surname joined by a space.
        names.put("metadata[first_name]", "Mia");
        names.put("metadata[surname]", "Lee");
        // The form is built directly rather than through open, so the extra values can be passed
        // in.
        AbstractFormFragment form = AbstractFormFragment.newInstance("register", names, false);
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        field(form, "username").setText("mia");
        field(form, "email").setText("mia@example.com");
        field(form, "password").setText("pw2");
        field(form, "password_confirm").setText("pw2");
        ((CheckBox) form.checkBoxes.get(0).first).performClick();

        click(form, "CREATE ACCOUNT");
        await(UserSession::isLoggedIn);
        assertEquals("Mia Lee", UserSession.current.getUserInfo().getScreenName());
    }

    @Test
    public void backToLoginClosesTheRegisterForm() {
        FragmentActivity host = host();
        AbstractFormFragment login = open(host, "login", false);
        // Opening register on top of login leaves login added underneath.
        AbstractFormFragment register = open(host, "register", false);

        click(register, "Back to sign in");
        await(() -> !register.isAdded());
        assertFalse(register.isAdded());
        assertTrue(login.isAdded());
    }

    @Test
    public void facebookButtonGoesThroughItsSignInStandInAndSignsNobodyIn() {
        AbstractFormFragment form = open(host(), "login", false);
        click(form, "Sign in with Facebook");
        // settle lets any work started by the click finish before checking that nobody is signed
        // in.
        settle();
        assertFalse(UserSession.isLoggedIn());
        assertTrue(form.isAdded());
    }

    @Test
    public void feedbackAndGenericFormsAreStoredWithThePickedValues() {
        AbstractFormFragment feedback = open(host(), "feedback", true);
        // Clicking a picking field opens an option list; index 1 picks the second option.
        field(feedback, "topic").getEditText().performClick();
        pick(1);
        assertEquals("The app", field(feedback, "topic").getText());
        field(feedback, "message").setText("Great");
        click(feedback, "SEND");
        await(() -> !feedback.isAdded());
        // The stored submission carries the picked value and the form's name under "form".
        assertEquals("The app", lastSubmission().get("topic").getAsString());
        assertEquals("feedback", lastSubmission().get("form").getAsString());

        // The same flow covers a generic form kept by the service.
        AbstractFormFragment contact = open(host(), "contact", true);
        field(contact, "name").setText("Ann");
        field(contact, "country").getEditText().performClick();
        pick(1);
        click(contact, "SEND");
        await(() -> !contact.isAdded());
        assertEquals("UK", lastSubmission().get("country").getAsString());
        assertEquals("contact", lastSubmission().get("form").getAsString());
    }

    @Test
    public void profileEditIsStoredAndTakenBySession() {
        signIn("lee@example.com", "secret2");
        AbstractFormFragment form = open(host(), "profile_edit", true);
        // The profile form opens filled in from the signed-in user's data.
        assertEquals("Lee", field(form, "screen_name").getText());
        field(form, "screen_name").setText("Leo");
        click(form, "SAVE");
        await(() -> "Leo".equals(UserSession.current.getUserInfo().getScreenName()));
        assertEquals("Leo", UserSession.current.getUserInfo().getScreenName());
        // Signing in again shows the change was stored on the service, not only in the session.
        UserSession.INSTANCE.logout();
        signIn("lee@example.com", "secret2");
        assertEquals("Leo", UserSession.current.getUserInfo().getScreenName());
    }

    @Test
    public void paywallFormIsSentToTheEndpointNamedAfterIt() {
        JsonObject config = NetworkHolder.GSON.toJsonTree(SettingsStore.getConfig().c()).getAsJsonObject();
        // An empty paywall object is enough to send the subscription form to its own endpoint.
        config.add("paywall", new JsonObject());
        SettingsStore.setConfig(NetworkHolder.GSON.fromJson(config, AppConfig.class));
        AbstractFormFragment form = open(host(), "subscription", true);
        // This form is built without fetching a token.
        assertNull(form.token);
        field(form, "card_name").setText("Ann Lee");
        click(form, "SUBSCRIBE");
        await(() -> !form.isAdded());
        assertEquals("Ann Lee", lastSubmission().get("card_name").getAsString());
        assertEquals("subscription", lastSubmission().get("form").getAsString());
    }

    @Test
    public void deleteAccountNeedsItsConfirmationThenDeletesAndSignsOut() {
        signIn("dee@example.com", "secret3");
        AbstractFormFragment form = open(host(), "delete_account", true);
        // Any confirmation other than the exact word delete is refused: the form stays and the
        // user stays signed in.
        field(form, "confirm").setText("keep");
        click(form, "DELETE");
        settle();
        assertTrue(form.isAdded());
        assertTrue(UserSession.isLoggedIn());

        field(form, "confirm").setText("delete");
        click(form, "DELETE");
        await(() -> !UserSession.isLoggedIn());
        assertFalse(UserSession.isLoggedIn());
        // After deletion the same credentials no longer sign in.
        UserSession.INSTANCE.login("dee@example.com", "secret3", result -> { });
        settle();
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void linkButtonOpensItsLink() {
        FragmentActivity host = host();
        // A listener that takes no link makes the form's link open as a view intent started from
        // the host.
        LinkListener main = new LinkListener() {
            @Override
            public boolean openLink(Uri link) {
                return false;
            }

            @Override
            public boolean openObject(CODESContentObject object) {
                return false;
            }

            @Override
            public void selectTab(int index) {
            }
        };
        main.activity = host;
        LinkOpener.setListener(main);
        AbstractFormFragment form = open(host, "login", false);
        click(form, "Forgot password?");
        // Clearing the listener here keeps it out of later tests; the intent has already been
        // started.
        LinkOpener.setListener(null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("https://example.com/forgotpassword", opened.getDataString());
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() {
        AbstractFormFragment form = open(host(), "login", false);
        field(form, "email").setText("ann@example.com");
        assertFalse(form.submitButton.isEnabled());

        // Calling onClick directly gets past the disabled button, so the form's own check must
        // refuse the empty password.
        form.onClick(form.submitButton);
        settle();
        assertFalse(UserSession.isLoggedIn());
        assertTrue(form.isAdded());
    }
}
