/*
 * Robolectric tests of ProductOfferingFragment. Each test parses an offering cue, makes it the
 * current cue of a PlaybackSession registered as "main", adds the fragment to a bare
 * AppCompatActivity, and waits until the fragment has the offering and a product list. A
 * LinkListener installed in setUp records every link, object and tab the screen opens in opened,
 * and the tests compare that list with expected sequences. c.setPurchasesForTest is given a
 * purchase in some tests and nothing in tearDown. Sign-ins and submissions go to FormsSupport's
 * server, which starts once for the class.
 */
package app.main.ui.cues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.app.App;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.cues.Cue;
import com.prinorix.entity.cues.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.NetworkHolder;
import app.core.data.nav.LinkListener;
import app.core.session.UserSession;
import app.core.state.AppState;
import app.cues.session.PlaybackSession;
import app.data.PollSubmitter;
import app.main.ui.OfferingHost;
import app.navigation.LinkOpener;
import app.playback.ui.cuecontrol.CueQueue;
import app.sessions.SessionHolder;
import app.testing.FormsSupport;
import app.view.ViewStyler;
import h.b.a.a.Purchase;
import h.b.a.a.c;
import h.i.b.b.h2;
import h.i.b.b.o3;

/** The product offering over the player, and buying from it, on the service's and the store's stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ProductOfferTest {
    /**
     * Builds a product whose term is "per " plus the sku, so product("pr6", "week", "0.99", "")
     * gives term "per week". more is appended as is, so it must be empty or start with a comma.
     */
    private static String product(String id, String sku, String price, String more) {
        return "{\"object_type\":\"product\",\"id\":\"" + id + "\",\"primary_id\":\"" + id + "\",\"sku\":\"" + sku
                + "\",\"price\":\"" + price + "\",\"term\":\"per " + sku + "\"" + more + "}";
    }

    /**
     * An offering with five products: pr1 is the default subscription granting premium, and pr7
     * grants toys. paymentProfile fills has_active_payment_profile; the tests pass true when
     * buying goes through a confirmation dialog and false when it goes through the store. Of its
     * three options, one closes, one links, and one has neither.
     */
    private static String offer(boolean paymentProfile) {
        return "{\"object_type\":\"cue\",\"id\":\"cu9\",\"cue_type\":\"product_offering\",\"link\":\"nav://home\",\"packages\":[{"
                + "\"object_type\":\"product_offering\",\"id\":\"po9\",\"logo_url\":\"/media/logo.png\","
                + "\"featured\":[{\"object_type\":\"video\",\"id\":\"v1\",\"primary_id\":\"v1\",\"name\":\"Owls\",\"thumbnail_url\":\"/media/v1.png\"},"
                + "{\"object_type\":\"video\",\"id\":\"v2\",\"primary_id\":\"v2\",\"name\":\"Foxes\",\"thumbnail_url\":\"/media/v2.png\"}],"
                + "\"featured_text\":\"Owls<br />and foxes\",\"prompt\":\"Choose a plan\",\"notice\":\"Cancel any time\","
                + "\"terms\":\"<b>Terms</b> apply\",\"countdown\":5,\"has_active_payment_profile\":" + paymentProfile + ","
                + "\"skip\":{\"can_skip\":true,\"prompt\":\"Not now\"},"
                + "\"options\":[{\"text\":\"Close\",\"action\":\"close\"},{\"text\":\"Help\",\"link\":\"nav://help\"},{\"text\":\"Nothing\"}],"
                + "\"packages\":[" + product("pr1", "premium_month", "4.99", ",\"purchase_type\":\"subscription\",\"permissions\":[\"premium\"],\"is_default\":true")
                + "," + product("pr6", "week", "0.99", "")
                + "," + product("pr7", "toys_pack", "1.99", ",\"permissions\":[\"toys\"]")
                + "," + product("pr8", "year", "39.99", "")
                + "," + product("pr9", "day", "0.49", "") + "]}]}";
    }

    /**
     * Bare host activity; the offering fragment is added straight to its content view.
     */
    private AppCompatActivity activity;
    /**
     * Everything the listener was asked to open, in order. Objects are written as "object:" plus
     * the id, and tabs as "tab:" plus the index.
     */
    private final List<String> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        FormsSupport.startServer();
    }

    @Before
    public void setUp() {
        FormsSupport.startApp();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinkListener links = new LinkListener() {
            @Override
            public boolean openLink(Uri link) {
                opened.add(link.toString());
                // Returning true reports the link as handled, so nothing else tries to open it.
                return true;
            }

            @Override
            public boolean openObject(CODESContentObject object) {
                opened.add("object:" + object.getId());
                return true;
            }

            @Override
            public void selectTab(int index) {
                opened.add("tab:" + index);
            }
        };
        // The listener is given the test activity; the purchase test reads the next started
        // activity from that same activity.
        links.activity = activity;
        LinkOpener.setListener(links);
    }

    @After
    public void tearDown() {
        LinkOpener.setListener(null);
        // Called with no purchases, so a purchase set by a test doesn't carry into the next.
        c.setPurchasesForTest();
        UserSession.INSTANCE.logout();
    }

    /** The main video's session at the offering cue, made the current one as the player makes it. */
    private static PlaybackSession playing(String cue) {
        // The queue holds only this cue, so advancing it after start makes this cue the session's
        // current one, which getCue reports until the offer ends.
        CueQueue queue = new CueQueue();
        queue.cues.add(NetworkHolder.GSON.fromJson(cue, Cue.class));
        PlaybackSession session = new PlaybackSession(null, new PollSubmitter(), new o3(new h2.b(App.instance)), queue);
        session.start();
        queue.advance();
        // Registered under "main" among the app's sessions, where the screen reaches the playing
        // video; the closing checks on session depend on it.
        App.instance.appContext.getSessions().add(new SessionHolder("main", session));
        return session;
    }

    /** The offering screen over the player, after the store has listed its products. */
    private ProductOfferingFragment showOffer() {
        ProductOfferingFragment offer = new ProductOfferingFragment();
        // commitNow attaches the fragment synchronously, so the wait below sees it at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, offer).commitNow();
        // Waiting for a non-empty skuDetails list as well as the offering means the product tiles
        // already reflect the store's answer when the assertions run.
        FormsSupport.await(() -> offer.offering != null && !offer.purchaseViewModel.billing.skuDetails.isEmpty());
        return offer;
    }

    private static void signIn(String email, String password) {
        // The result callback is ignored and the wait polls isLoggedIn instead, so a refused login
        // leaves that condition unmet.
        UserSession.INSTANCE.login(email, password, result -> { });
        FormsSupport.await(UserSession::isLoggedIn);
    }

    /**
     * Installs a package under the Play Store's package name in Robolectric's package manager;
     * tests that buy through the store call this first.
     */
    private static void installStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(App.instance.getPackageManager()).installPackage(store);
    }

    private static Purchase bought(String sku) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":1}", "signature");
    }

    /**
     * Reduces products to their skus so that lists compare by sku in order.
     */
    private static List<String> skus(List<Product> products) {
        List<String> skus = new ArrayList<>();
        for (Product product : products) {
            skus.add(product.getSku());
        }
        return skus;
    }

    @Test
    public void offerShowsItsPartsLeavesOutHeldProductsAndClosesWhenTheCountdownEnds() throws Exception {
        // week is marked as already bought, and the product list below leaves it out.
        c.setPurchasesForTest(bought("week"));
        PlaybackSession session = playing(offer(false));
        ProductOfferingFragment offer = showOffer();

        assertEquals(View.VISIBLE, offer.logoView.getVisibility());
        assertEquals(2, offer.featuredLayout.getChildCount());
        // The countdown of 5 reads 0:05, and the <br /> in featured_text becomes a line break.
        assertEquals("Play in 0:05\n\nOwls\nand foxes", offer.featuredView.getText().toString());
        // The tiles keep the offering's order; of the five products, week (held) and day are
        // missing.
        assertEquals(List.of("premium_month", "toys_pack", "year"), skus(offer.productsLayout.products));
        // Index 0 is premium_month, the product flagged is_default.
        assertEquals(0, offer.productsLayout.selectedIndex);
        assertEquals("Choose a plan", offer.promptButton.getText().toString());
        // Only Close and Help are drawn; the option with neither a link nor an action is left out.
        assertEquals(2, offer.optionsLayout.getChildCount());
        assertEquals("Help", ((TextView) offer.optionsLayout.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, offer.closeButton.getVisibility());
        assertEquals("Cancel any time", offer.noticeView.getText().toString());
        assertEquals("Not now", offer.skipView.getText().toString());
        // The terms HTML is rendered, so the tags disappear, and trim drops whitespace the spanned
        // text keeps.
        assertEquals("Terms apply", offer.termsView.getText().toString().trim());
        // Manage account stays hidden while signed out.
        assertEquals(View.GONE, offer.manageAccountButton.getVisibility());

        // After three of the five seconds, the countdown still reads 0:0x and the video keeps
        // playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(offer.featuredView.getText().toString().startsWith("Play in 0:0"));
        assertTrue(session.isPlaying());
        // Three more seconds run past the five-second countdown, so the cue is cleared and the
        // session no longer plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, offer.T.getVisibility());
        assertNull(session.getCue());
        assertFalse(session.isPlaying());
    }

    @Test
    public void tappingATileSelectsItAndASignedOutBuyerIsSentToSignIn() {
        playing(offer(false));
        ProductOfferingFragment offer = showOffer();
        // With nothing bought, the tiles start premium_month, week, toys_pack, so child 2 is
        // toys_pack.
        offer.productsLayout.getChildAt(2).performClick();
        assertEquals("toys_pack", offer.productsLayout.getSelectedProduct().getSku());
        assertTrue(offer.productsLayout.getChildAt(2).isSelected());
        assertFalse(offer.productsLayout.getChildAt(0).isSelected());

        // While signed out, the prompt opens the cue's object and then the login link instead of
        // buying.
        offer.promptButton.performClick();

        assertEquals(List.of("object:cu9", "nav://loginregister"), opened);
        assertTrue(App.instance.component.getEntitlementStore().getPermissions().isEmpty());
    }

    @Test
    public void theStoreAnswersUnpaidSoBuyingGrantsNothing() {
        // The store is installed and the user signed in, so the prompt starts a store purchase.
        installStore();
        signIn("lee@example.com", "secret2");
        playing(offer(false));
        ProductOfferingFragment offer = showOffer();

        offer.promptButton.performClick();
        // The progress bar shows while the purchase is under way.
        assertEquals(View.VISIBLE, offer.progressBar.getVisibility());
        // With no purchase set, the store reports nothing bought: no grant, no toast and no link
        // follow.
        FormsSupport.settle();

        assertEquals(View.GONE, offer.progressBar.getVisibility());
        assertFalse(UserSession.hasPremiumAccess());
        assertTrue(App.instance.component.getEntitlementStore().getPermissions().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(opened.isEmpty());
    }

    @Test
    public void aPurchaseTheStoreReportsGrantsTheProductAndOpensWhatItUnlocks() throws Exception {
        installStore();
        signIn("lee@example.com", "secret2");
        playing(offer(false));
        ProductOfferingFragment offer = showOffer();
        // Set after the offer has loaded, so premium_month is still listed as a tile and the
        // purchase flow then finds it bought.
        c.setPurchasesForTest(bought("premium_month"));

        offer.promptButton.performClick();
        FormsSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
        assertTrue(App.instance.component.getEntitlementStore().getPermissions().contains("premium"));
        // After the grant the screen opens the first featured video, v1, and then selects tab 0.
        assertEquals(List.of("object:v1", "tab:0"), opened);
        // The splash activity is also started; it is read from the intents the activity has
        // started.
        assertEquals("com.prinorix.ui.SplashActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaymentProfilePurchaseGoesThroughTheServiceAndCompletesOnItsAnswer() {
        // This account has an active payment profile on the service, and with offer(true) the
        // prompt asks for confirmation in a dialog.
        signIn("pat@example.com", "secret4");
        playing(offer(true));
        ProductOfferingFragment offer = showOffer();

        offer.promptButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is the default product's price and term, on two lines.
        assertEquals("4.99\nper premium_month", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FormsSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(UserSession.hasPremiumAccess());
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
        assertTrue(App.instance.component.getEntitlementStore().getPermissions().contains("premium"));
        // The service's recorded submissions show that the sku was sent to it.
        assertTrue(FormsSupport.server.submissions().toString().contains("\"sku\":\"premium_month\""));
    }

    @Test
    public void withoutAPaymentProfileTheProductWaitsAndThePaymentProfileOpens() {
        // Same offer, but this account lacks a payment profile: after confirming, the product is
        // kept as pendingProduct and the payment profile link opens.
        signIn("lee@example.com", "secret2");
        playing(offer(true));
        ProductOfferingFragment offer = showOffer();

        offer.promptButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FormsSupport.await(() -> !opened.isEmpty());

        assertEquals(List.of("nav://payment_profile"), opened);
        assertEquals("premium_month", AppState.instance.pendingProduct.getSku());
        assertFalse(UserSession.hasPremiumAccess());
        // The progress bar is hidden again once the flow hands off to the payment profile.
        assertEquals(View.GONE, offer.progressBar.getVisibility());
    }

    @Test
    public void cancellingTheDialogOrClosingTheOfferBuysNothingAndTheVideoGoesOn() {
        signIn("lee@example.com", "secret2");
        PlaybackSession session = playing(offer(true));
        ProductOfferingFragment offer = showOffer();
        offer.promptButton.performClick();
        // The negative button cancels, and idling the looper runs the dismiss handling.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, offer.progressBar.getVisibility());

        // A pending product and a paused video are set up by hand, so the close option's effect on
        // both can be seen.
        AppState.instance.pendingProduct = offer.productsLayout.getSelectedProduct();
        session.pause();
        ((View) offer.optionsLayout.getChildAt(0)).performClick();

        // Close clears the pending product and the cue, and playback resumes.
        assertNull(AppState.instance.pendingProduct);
        assertNull(session.getCue());
        assertTrue(session.isPlaying());
        assertFalse(UserSession.hasPremiumAccess());
    }

    @Test
    public void anErrorIsShownAndTheHostingPanelShowsTheOfferAgain() {
        playing(offer(false));
        // The host is added to the activity first, so that the offer can be added under it by tag.
        OfferingHost host = new OfferingHost();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        ProductOfferingFragment offer = new ProductOfferingFragment();
        host.s0().beginTransaction().add(offer, "offer").commitNow();
        // Only the offering is awaited; this test needs no store details.
        FormsSupport.await(() -> offer.offering != null);
        View before = offer.T;
        assertSame(host, offer.J);

        // onError is called directly: the toast should carry the message, and the host is expected
        // to show the offer anew.
        offer.onError("Not available now");

        assertEquals("Not available now", ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, offer.T);
    }

    @Test
    public void manageAccountShowsForASignedInUserAndOpensTheStoresSubscriptions() {
        signIn("lee@example.com", "secret2");
        playing(offer(false));
        ProductOfferingFragment offer = showOffer();
        // When signed in, manage account is visible, unlike in the signed-out first test.
        assertEquals(View.VISIBLE, offer.manageAccountButton.getVisibility());

        offer.manageAccountButton.performClick();

        // The click starts a view intent for the store's subscriptions page.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
    }

    @Test
    public void theWideTeaserPanelShowsItsHeaderAndQuarterWidthTeasers() {
        OfferingViews views = new OfferingViews(activity);
        OfferingHost host = new OfferingHost();
        // In LayoutSizer, layoutMode 2 gives the wide panel this test checks for: a header is
        // shown and teasers are a quarter of the display width, so a 1080-pixel display gives
        // 270-pixel teasers by integer division.
        host.layoutMode = 2;
        new LayoutSizer(views).accept(host);
        assertEquals(ViewStyler.getDisplayWidth() / 4, views.firstImageView.getLayoutParams().width);
        assertEquals(View.VISIBLE, views.headerView.getVisibility());
    }
}
