/*
 * Drives the real main activity under Robolectric against a local server built from a catalogue
 * file, with one server shared by the whole class. Each test calls start(), which builds the
 * activity from an intent and settles pending work, then looks up fragments by tag through
 * main.C().I and checks views and the section shown. The user session is a shared singleton, so it
 * is signed out before each test and again after. The link opener is cleared before each test and
 * its listener dropped after, so one test's sign-in or link does not carry into the next.
 */
package com.prinorix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.entity.cues.Product;
import com.prinorix.entity.message.Message;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;
import java.time.Duration;

import app.api.NetworkHolder;
import app.core.session.UserSession;
import app.form.AbstractFormFragment;
import app.navigation.LinkOpener;
import app.playback.billing.callbacks.PaymentCallback;
import app.testing.FormsSupport;
import app.testing.OwnServer;
import app.testing.SectionsSupport;
import app.ui.message.MessageFragment;

/**
 * The start as a user makes it, on the service's stand-in: its messages load with the rest (the
 * home section's shows, its tab has a badge until the message is closed), a link the app starts
 * with opens, signing in makes the sections anew, and an answer refused for want of premium says so.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMessagesTest {
    /**
     * Set by start(), and tearDown runs it down through pause, stop and destroy, so every test
     * must call start() first.
     */
    private ActivityController<CODESMainActivity> controller;
    private CODESMainActivity main;

    /**
     * Static so that one server serves every test in the class; it is created once before any test
     * and stopped after the last.
     */
    private static OwnServer server;

    /** The service of this class's own: one that an earlier class left signed in would sign the start in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new OwnServer(Paths.get("stubs/app/server/catalogue.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signedOut() {
        // Runs before start(), so each activity comes up signed out whatever an earlier test did.
        UserSession.INSTANCE.logout();
        LinkOpener.clear();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        LinkOpener.setListener(null);
        UserSession.INSTANCE.logout();
    }

    private void start(Intent intent) {
        controller = SectionsSupport.startMain(intent);
        main = controller.get();
        FormsSupport.settle();
    }

    /**
     * The tab is the child index inside the tab bar, so 0 is the first tab, and the badge is
     * looked up inside that tab's own view.
     */
    private View badge(int tab) {
        return ((ViewGroup) main.findViewById(R.id.tabBarBg)).getChildAt(tab).findViewById(R.id.tab_badge);
    }

    /**
     * Waits until a fragment tagged MessageFragment exists before casting, because it can appear
     * after start() has returned.
     */
    private MessageFragment message() {
        FormsSupport.await(() -> main.C().I("MessageFragment") != null);
        return (MessageFragment) main.C().I("MessageFragment");
    }

    @Test
    public void aPlainStartShowsTheHomeSectionsMessageAndBadgesItsTab() {
        start(new Intent());
        // The message reaches the fragment in its argument bundle under param_message, and m1 is
        // the id expected for the home section.
        assertEquals("m1", ((Message) message().u_3.getSerializable("param_message")).getId());
        assertEquals(View.VISIBLE, message().imageView.getVisibility());
        assertEquals(View.VISIBLE, badge(0).getVisibility());
        // Only the home tab at index 0 carries the badge, and the second tab's badge stays gone.
        assertEquals(View.GONE, badge(1).getVisibility());
    }

    @Test
    public void closingTheMessageClearsItsTabsBadge() {
        start(new Intent());
        message().closeView.performClick();
        FormsSupport.settle();
        assertNull(main.C().I("MessageFragment"));
        assertEquals(View.GONE, badge(0).getVisibility());
    }

    @Test
    public void aStartWithALinkOpensIt() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("section://social")));
        // Right after start the link is not yet applied; the section switches to social only after
        // the main looper is advanced three seconds.
        assertEquals("home", main.currentSection.getSection());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FormsSupport.settle();
        assertEquals("social", main.currentSection.getSection());
        assertTrue(main.C().I("Community").isVisible());
    }

    @Test
    public void signingInMakesTheSectionsAnewFromTheFirst() {
        start(new Intent());
        Fragment home = main.C().I("Home");
        View signIn = FormsSupport.view(main.getWindow().getDecorView(), "Sign in");
        // The Sign in text may sit on a label inside a clickable row, so the loop climbs through
        // parents until it finds a view with a click listener.
        while (!signIn.hasOnClickListeners()) {
            signIn = (View) signIn.getParent();
        }
        signIn.performClick();
        FormsSupport.settle();
        AbstractFormFragment login = (AbstractFormFragment) main.C().I("FormFragment");
        FormsSupport.field(login, "email").setText("ann@example.com");
        FormsSupport.field(login, "password").setText("secret1");
        FormsSupport.click(login, "SIGN IN");
        // Sign-in completes asynchronously, so the test waits for the session before it checks
        // that the form is gone.
        FormsSupport.await(UserSession::isLoggedIn);
        FormsSupport.settle();
        assertNull(main.C().I("FormFragment"));
        // A different Home instance shows the sections were built again rather than reused.
        assertNotSame(home, main.C().I("Home"));
        assertTrue(main.C().I("Home").isVisible());
        assertEquals("home", main.currentSection.getSection());
    }

    @Test
    public void aPurchaseRefusedForWantOfPremiumShowsThePremiumDialogAndOtherRefusalsDoNot() {
        start(new Intent());
        // A sign-in refused for a wrong password is a refusal not about premium, so it must leave
        // no alert dialog.
        UserSession.INSTANCE.login("lee@example.com", "wrong", result -> { });
        FormsSupport.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        UserSession.INSTANCE.login("lee@example.com", "secret2", result -> { });
        FormsSupport.await(UserSession::isLoggedIn);
        Product product = NetworkHolder.GSON.fromJson("{\"object_type\": \"product\", \"id\": \"pr1\", \"primary_id\": \"pr1\", \"sku\": \"premium_month\"}", Product.class);
        // Both callbacks are empty, so the test judges the purchase only by the dialog that
        // appears.
        App.instance.services.getPurchaseViewModel().purchaseWithProfile(product, new PaymentCallback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess() {
            }
        });
        FormsSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.not_premium_title), shadowOf(dialog).getTitle().toString());
        // The title comes from the app's not-premium string, while the message carries the refusal
        // text No payment profile.
        assertEquals("No payment profile", shadowOf(dialog).getMessage().toString());
    }
}
