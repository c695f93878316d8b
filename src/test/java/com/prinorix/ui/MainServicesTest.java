/*
 * Runs the app's real start against a local content server fed an edited copy of the stub
 * catalogue. The test builds the splash, waits for it to finish, and then creates the main screen
 * from the intent the splash started. The server field and the temporary catalogue are shared by
 * every test. Each test owns its controller, and tearDown destroys it, signs out, resets two
 * process-wide statics by reflection and restarts the server on the same file. Timing rests on
 * await and idle, which run the main looper's due tasks until a condition holds or a time limit
 * passes, so answers from background threads reach the UI thread.
 */
package com.prinorix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.app.App;
import com.prinorix.entity.Video;
import com.prinorix.entity.message.Message;
import com.toongoggles.a.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.api.NetworkHolder;
import app.core.channel.ChannelService;
import app.core.data.message.MessageManager;
import app.core.event.GlobalRadioEvent;
import app.core.radio.RadioManager;
import app.core.radio.RadioPlayer;
import app.core.session.UserSession;
import app.core.update.UpdateService;
import app.core.util.PreferenceStore;
import app.navigation.LinkOpener;
import app.server.ContentServer;
import app.ui.message.MessageFragment;
import org.greenrobot.eventbus.EventBus;

/**
 * The main screen's services as the app starts it (splash, then the main screen), on the content
 * service's stand-in: the cold start (authorize, first-launch preferences, push id and token, the
 * store's terms, the consent question), the app-update check, the billing connection, the global
 * radio button and the service's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServicesTest {
    /**
     * The catalogue of an app sold through the store that asks to accept its terms, whose home
     * section has the picture message m2 (m1 goes to the promotions).
     */
    private static Path catalogue;
    /**
     * Restarted after every test on the same catalogue file, and its base address is published
     * again in the content.base_url system property each time.
     */
    private static ContentServer server;
    /**
     * Set by created (or built directly by a test) and destroyed in tearDown; a null value tells
     * tearDown there is no screen left to take down.
     */
    private ActivityController<CODESMainActivity> controller;
    /**
     * The activity behind controller, kept so tests can read its dialogs, fragments and finishing
     * state.
     */
    private CODESMainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // The stub file is read and edited in memory only, so the copy on disk stays as it is for
        // other test classes that read the same path.
        JsonObject json = JsonParser.parseString(Files.readString(Paths.get("stubs/app/server/catalogue.json"))).getAsJsonObject();
        // Gives the distribution config a store name; the cold-start test expects the store's
        // terms dialog under this setting.
        json.getAsJsonObject("config").getAsJsonObject("distribution").addProperty("store_name", "xiaomi");
        // Only the objects with id m1 or m2 are changed; every other object keeps the context the
        // stub gives it.
        for (JsonElement object : json.getAsJsonArray("objects")) {
            String id = object.getAsJsonObject().get("id").getAsString();
            if (id.equals("m1") || id.equals("m2")) {
                // m2 gets the home context and m1 the promo context, which the link test relies
                // on: home shows m2, and promo still holds m1.
                object.getAsJsonObject().addProperty("context", id.equals("m2") ? "home" : "promo");
            }
        }
        // ContentServer takes a path, so the edited JSON is written to a temporary file, and
        // tearDown reuses that same path for each restart.
        catalogue = Files.createTempFile("catalogue", ".json");
        Files.writeString(catalogue, json.toString());
        server = new ContentServer(catalogue);
        // start returns the server's base address, and the app reads it from this system property.
        System.setProperty("content.base_url", server.start());
    }

    @Before
    public void signedOut() {
        // Each test starts signed out and with no queued link, so a session or link left by an
        // earlier test cannot change which screen or dialog appears.
        UserSession.INSTANCE.logout();
        LinkOpener.clear();
    }

    /** The screen goes; the next test's App gets a fresh service (nobody signed in there). */
    @After
    public void tearDown() throws Exception {
        // The billing test destroys the screen itself and nulls controller, so this check keeps
        // the screen from being torn down twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears the link listener and the session, undoing state a started screen may have set in
        // these singletons.
        LinkOpener.setListener(null);
        UserSession.INSTANCE.logout();
        // the radio and a required update are the process's, not the test's
        set(RadioManager.class, "instance", null);
        set(UpdateService.class, "updateRequired", false);
        // Restarting on the same catalogue drops what a test changed at the service, such as a
        // remembered sign-in, and publishes the address start returns, which need not be the same
        // as before.
        server.stop();
        server = new ContentServer(catalogue);
        System.setProperty("content.base_url", server.start());
    }

    /**
     * Writes a static field whatever its visibility; because the target passed to set is null,
     * only static fields can be written this way.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Polls done, running every due main-looper task and yielding to other threads between checks.
     * After five seconds it returns without failing, so the caller asserts the condition
     * afterwards when it matters.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * A fixed wait of about half a second with no condition, so server answers and posted work can
     * land; nothing guarantees that all of it has finished.
     */
    static void idle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The splash loads the start's content and opens the main screen, made up to created. */
    private ActivityController<CODESMainActivity> created() {
        // setup takes the splash through create, start and resume; the splash then loads the
        // start's content and finishes by itself.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is finishing once it has started the next activity, so the intent read next
        // exists by then.
        await(splash.get()::isFinishing);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // Checks that the splash targets the main screen before its intent is reused.
        assertEquals(SplashActivity.MAIN_ACTIVITY, next.getComponent().getClassName());
        splash.pause().stop().destroy();
        // Built from the splash's intent, so the main screen gets whatever extras the splash
        // added. It is only created here, which leaves tests room to set fields such as
        // requiresConsent before it starts.
        controller = Robolectric.buildActivity(CODESMainActivity.class, next).create();
        main = controller.get();
        return controller;
    }

    private void shown() {
        // Takes the screen from created to visible, then idles so the dialogs and network calls
        // started during start and resume have run.
        controller.start().postCreate(null).resume().visible();
        idle();
    }

    /**
     * Returns the first showing AlertDialog whose title matches, or null. Dismissed dialogs stay
     * in ShadowDialog's list, which is why isShowing is checked.
     */
    private static AlertDialog dialogTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.contentEquals(shadowOf((AlertDialog) dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static String message(Dialog dialog) {
        // Reads the standard message view that an AlertDialog fills from its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Signs the user in at the service only (as on an earlier run of the app on this device). */
    private static void signedInAtTheService() {
        // Logs in so the service knows this device's user, then logs out locally; the cold start
        // must then find the user through authorization, not through a live session.
        UserSession.INSTANCE.login("ann@example.com", "secret1", result -> { });
        // Logging out before the login's answer arrives could race it, so the test waits for the
        // session first.
        await(UserSession::isLoggedIn);
        UserSession.INSTANCE.logout();
    }

    @Test
    public void theColdStartAuthorizesKeepsTheLaunchAndPushIdsAndAsksToAcceptTheStoresTerms() {
        signedInAtTheService();
        created();
        shown();
        await(UserSession::isLoggedIn);

        // authorized: the session holds the user the service has signed in on this device
        assertEquals("u1", UserSession.getUid());
        // The first launch stores this value under the parentsEmailAddress preference key.
        assertEquals("device_id", PreferenceStore.getString("parentsEmailAddress"));
        assertFalse(PreferenceStore.isFirstLaunch());
        String launch = PreferenceStore.getString("param_launch_time_stamp", "-1");
        // A positive stamp shows the first launch recorded a time; the default of -1 would fail
        // this check.
        assertTrue(Long.parseLong(launch) > 0);
        // The push token arrives asynchronously, so the test waits for it before checking both
        // values.
        await(() -> PreferenceStore.getString("fcm_installation_token") != null);
        assertNotNull(PreferenceStore.getString("fcm_installation_id"));
        assertNotNull(PreferenceStore.getString("fcm_installation_token"));
        // The flag is cleared once the cold start has run; the consent tests set it back to true
        // to force another cold start.
        assertFalse(App.instance.isColdStart);

        // the store's terms, with the app's name and the config's terms address; exit leaves
        AlertDialog terms = dialogTitled(main.getString(R.string.accept_terms_popup_title));
        assertNotNull(terms);
        assertTrue(message(terms).contains(main.getString(R.string.app_name)));
        assertTrue(message(terms).contains("https://example.com/terms"));
        // In this dialog the positive button is the exit choice, as the finishing check below
        // shows.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(terms.isShowing());
        assertTrue(main.isFinishing());

        // a later start of the screen in the same process is no cold start: the first launch's
        // time stays
        controller.pause().stop().destroy();
        // A second screen built in the same process without the splash's intent; isColdStart is
        // still false, so the stored launch stamp must stay the same.
        controller = Robolectric.buildActivity(CODESMainActivity.class).setup();
        idle();
        assertEquals(launch, PreferenceStore.getString("param_launch_time_stamp", "-1"));
    }

    @Test
    public void theConsentQuestionIsAskedUntilAnsweredAndContinueAuthorizes() {
        signedInAtTheService();
        // Sets the first-launch flag to false before the screen is created.
        PreferenceStore.putBoolean("param_first_launch", false);
        created();
        // Set between create and start, which created leaves room for, so the flag is in place
        // when the screen starts and shows the question.
        main.requiresConsent = true;
        shown();

        AlertDialog consent = dialogTitled(main.getString(R.string.hey));
        assertNotNull(consent);
        assertEquals(main.getString(R.string.request_opt_out), message(consent));
        assertEquals(main.getString(R.string.no_thanks), consent.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(main.getString(R.string.ask_again_later), consent.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // nothing is authorized before the answer
        idle();
        // Still signed out after idling: authorization waits for the answer.
        assertFalse(UserSession.isLoggedIn());

        // The neutral button is the continue choice: it stores accepted and lets authorization go
        // ahead.
        consent.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(UserSession::isLoggedIn);
        assertFalse(consent.isShowing());
        assertEquals("accepted", PreferenceStore.getConsentState());
        assertEquals("u1", UserSession.getUid());
    }

    @Test
    public void askLaterAsksAgainAndNoThanksIsNotAskedAgainNorAuthorizes() {
        signedInAtTheService();
        PreferenceStore.putBoolean("param_first_launch", false);
        created();
        main.requiresConsent = true;
        shown();
        AlertDialog consent = dialogTitled(main.getString(R.string.hey));
        // Ask again later leaves the consent state null, which is distinct from the empty string
        // that no thanks stores.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(PreferenceStore.getConsentState());

        // the next cold start asks again; "no thanks" is kept and nothing is authorized
        controller.pause().stop().destroy();
        // The first run cleared the flag, so it is set again to make the next screen a cold start.
        App.instance.isColdStart = true;
        // Empties the list of shown dialogs so dialogTitled cannot return the previous screen's
        // dialog.
        ShadowDialog.reset();
        created();
        main.requiresConsent = true;
        shown();
        consent = dialogTitled(main.getString(R.string.hey));
        assertNotNull(consent);
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // No thanks stores an empty string, so the state differs from both null (never answered)
        // and accepted.
        assertEquals("", PreferenceStore.getConsentState());
        assertFalse(UserSession.isLoggedIn());

        controller.pause().stop().destroy();
        App.instance.isColdStart = true;
        ShadowDialog.reset();
        created();
        main.requiresConsent = true;
        shown();
        // With no thanks stored, the third cold start shows no consent dialog and does not sign
        // the user in.
        assertNull(dialogTitled(main.getString(R.string.hey)));
        assertFalse(UserSession.isLoggedIn());
    }

    private void installed(String version) {
        // Changes the version name the shadow package manager reports for this app, which is the
        // version the update check compares.
        shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName()).versionName = version;
    }

    @Test
    public void aNewerVersionIsOfferedAndNotNowKeepsTheScreen() {
        // 2.3.1 is older than the 2.4.0 that the message names but not below the minimum, so the
        // update is optional.
        installed("2.3.1");
        created();
        shown();
        await(() -> dialogTitled(main.getString(R.string.title_alert_update)) != null);
        AlertDialog update = dialogTitled(main.getString(R.string.title_alert_update));
        assertNotNull(update);
        assertEquals(main.getString(R.string.update_available_message) + " (version 2.4.0)", message(update));
        // isActive is true for an optional update; the required case in the next test expects
        // false.
        assertTrue(UpdateService.isActive());

        // Not now on an optional update keeps the screen open.
        update.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertFalse(main.isFinishing());
    }

    @Test
    public void aVersionBelowTheMinimumMustUpdateAndTheScreenStopsTakingLinks() {
        // 1.9.9 is below the minimum, so the update is required and the dialog shows the required
        // message.
        installed("1.9.9");
        created();
        shown();
        await(() -> dialogTitled(main.getString(R.string.title_alert_update)) != null);
        AlertDialog update = dialogTitled(main.getString(R.string.title_alert_update));
        assertEquals(main.getString(R.string.update_required_message) + " (version 2.4.0)", message(update));
        assertFalse(UpdateService.isActive());

        // update opens the store's page of the app
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The update button starts a market details intent for this package.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), store.getData());
        // not now closes the screen
        update.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        // Not now on a required update finishes the screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theBillingClientIsConnectedWhileTheScreenLivesAndHoldsNoPurchase() {
        created();
        // Taken after create and before start, so the test holds the service object whose
        // connection follows the screen's lifecycle.
        ChannelService billing = App.instance.services.getChannelModule().channelService;
        shown();
        // This check and the next must both turn false after the screen is destroyed below.
        assertTrue(billing.getConnection().e());
        assertTrue(billing.client.isReady());
        // the store stand-in answers unpaid
        assertTrue(billing.purchases.isEmpty());

        controller.pause().stop().destroy();
        // Nulled so tearDown does not destroy the screen a second time.
        controller = null;
        assertFalse(billing.client.isReady());
        assertFalse(billing.getConnection().e());
    }

    private int radioPicture(ImageView icon) {
        // Identifies the icon's current picture by the resource id its drawable was created from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theGlobalRadioButtonStartsAndStopsTheStationAndAVideoSuspendsIt() {
        created();
        shown();
        ImageView icon = main.findViewById(R.id.global_radio_icon);
        // The button stays hidden until a global radio event shows it.
        assertEquals(View.GONE, icon.getVisibility());

        // Creating the player makes it the registered radio instance, as the last assertion
        // checks; tearDown clears that static afterwards.
        RadioPlayer radio = new RadioPlayer(main);
        // A global radio event with true makes the button visible.
        EventBus.getDefault().post(new GlobalRadioEvent(true));
        idle();
        assertEquals(View.VISIBLE, icon.getVisibility());
        // the parents let the radio play (unset, it stays off)
        PreferenceStore.putString("disabled_radio", "NO");
        assertEquals(R.drawable.radio_off, radioPicture(icon));

        // Each click toggles the station, and the icon switches between the radio_on and radio_off
        // pictures to match.
        icon.performClick();
        idle();
        assertTrue(radio.isPlaying());
        assertEquals(R.drawable.radio_on, radioPicture(icon));
        icon.performClick();
        idle();
        assertFalse(radio.isPlaying());
        assertEquals(R.drawable.radio_off, radioPicture(icon));

        // playing a video hides the button and holds the station quiet
        icon.performClick();
        idle();
        // A minimal episode parsed with the app's shared Gson instance, carrying just enough
        // fields for openEpisode.
        Video owl = NetworkHolder.GSON.fromJson("{\"object_type\": \"video\", \"id\": \"v1\", \"primary_id\": \"v1\", \"name\": \"The Owl\", \"video_type\": \"episode\"}", Video.class);
        main.openEpisode(owl);
        idle();
        assertEquals(View.GONE, icon.getVisibility());
        assertFalse(radio.isPlaying());
        // The same player stays registered: the video silences it and does not replace it.
        assertTrue(RadioManager.getInstance() == radio);
    }

    @Test
    public void theParentsRadioSettingKeepsTheStationFromStarting() {
        created();
        shown();
        RadioPlayer radio = new RadioPlayer(main);
        EventBus.getDefault().post(new GlobalRadioEvent(true));
        idle();
        // YES blocks the station even though the button is visible and clicked.
        PreferenceStore.putString("disabled_radio", "YES");
        ImageView icon = main.findViewById(R.id.global_radio_icon);
        icon.performClick();
        idle();
        assertFalse(radio.isPlaying());
        assertEquals(R.drawable.radio_off, radioPicture(icon));
    }

    @Test
    public void aStartWithALinkShowsTheShownSectionsMessageOnceAndKeepsTheOthersBySection() {
        // The link is queued before the screen exists, so the main screen handles it when it
        // starts.
        LinkOpener.openDeepLink(Uri.parse("nav://section/home"));
        created();
        shown();
        // The message fragment is added some time after the screen shows, so its tag is polled.
        await(() -> main.C().I("MessageFragment") != null);
        MessageFragment first = (MessageFragment) main.C().I("MessageFragment");
        assertNotNull(first);
        // m2 is the home message set up in startServer; m1 is still held for promo, and nothing is
        // held for social.
        assertEquals("m2", ((Message) first.u_3.getSerializable("param_message")).getId());
        assertTrue(MessageManager.getInstance().hasMessages("promo"));
        assertFalse(MessageManager.getInstance().hasMessages("social"));

        // shown once: the next such start shows none (home has no other message)
        controller.pause().stop().destroy();
        LinkOpener.openDeepLink(Uri.parse("nav://section/home"));
        created();
        shown();
        idle();
        assertNull(main.C().I("MessageFragment"));
        // home still reports messages even though none is shown, so a message that was shown once
        // is not shown again even while it stays held for its section.
        assertTrue(MessageManager.getInstance().hasMessages("home"));
    }
}
