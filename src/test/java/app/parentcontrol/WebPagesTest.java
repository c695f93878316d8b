/*
 * Robolectric tests of the web page fragments: the general page with its back, forward and refresh
 * controls, the upgrade page that reacts to thank-you and close-view addresses, and the purchase
 * page hosted inside a player. Before each test the app starts, no user is signed in, and a
 * LinkListener is installed that reports every link and object as handled and records each
 * selected tab index in tabs. tearDown removes that listener. Navigation is simulated through
 * follow(), which calls the fragment's own WebViewClient instead of loading real pages.
 */
package app.parentcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinorix.app.R;
import com.prinorix.entity.CODESContentObject;
import com.prinorix.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.core.data.nav.LinkListener;
import app.core.playback.PlaybackFragment;
import app.core.playback.cues.OverlayFragment;
import app.core.session.UserSession;
import app.navigation.LinkOpener;
import app.testing.ParentalSupport;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Tab indexes passed to the listener, in order, so List.of(0) means exactly one jump to the
     * first tab.
     */
    private final List<Integer> tabs = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        ParentalSupport.startServer();
    }

    @Before
    public void setUp() {
        ParentalSupport.startApp();
        // Every test starts signed out, so the upgraded flag and account refresh counts reflect
        // only what the page does.
        UserSession.current.logout();
        // Returning true from openLink and openObject tells LinkOpener that the link was handled,
        // so nothing else opens during the tests.
        LinkOpener.setListener(new LinkListener() {
            public boolean openLink(Uri link) {
                return true;
            }

            public boolean openObject(CODESContentObject object) {
                return true;
            }

            public void selectTab(int index) {
                tabs.add(index);
            }
        });
    }

    @After
    public void tearDown() {
        LinkOpener.setListener(null);
    }

    /**
     * Passes the address to the client that the fragment installed on its web view, as if the user
     * had tapped a link; the result is whether the client took over that load.
     */
    private static boolean follow(BaseWebFragment page, String link) {
        return shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, link);
    }

    @Test
    public void webPageLoadsTheServedPageAndItsControlsGoBackForwardAndRefresh() {
        String help = ParentalSupport.base + "pages/help";
        // No title is given, which is why the toolbar later shows the page's own title.
        BaseWebFragment page = BaseWebFragment.newInstance(help, null, false, true, false);
        ParentalSupport.host(page);
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(help, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.T.findViewById(R.id.webControlLayout).getVisibility());

        View progress = page.T.findViewById(R.id.progress);
        // The client callbacks are called by hand: onPageStarted must show the progress view and
        // onPageFinished must hide it again.
        web.getWebViewClient().onPageStarted(page.webView, help, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebViewClient().onPageFinished(page.webView, help);
        assertEquals(View.GONE, progress.getVisibility());
        // no title given: the page's own shows (the stand-in web view gives its address); the
        // style has no web text colour, so white is set
        assertEquals(help, ((TextView) page.T.findViewById(R.id.tvToolBarTitle)).getText().toString());
        // After the page finishes, the last loaded URL must carry the quoted white colour value,
        // so the colour is injected through a load made after the page itself.
        assertTrue(web.getLastLoadedUrl().contains("\"#ffffff\""));

        // the user followed a link to a second page
        web.pushEntryToHistory(help);
        // Two history entries give the back control something to go back to; each control is then
        // checked by its call count on the shadow.
        web.pushEntryToHistory(ParentalSupport.base + "pages/more");
        page.T.findViewById(R.id.backView).performClick();
        assertEquals(1, web.getGoBackInvocations());
        page.T.findViewById(R.id.forwardView).performClick();
        assertEquals(1, web.getGoForwardInvocations());
        page.T.findViewById(R.id.refreshView).performClick();
        assertEquals(1, web.getReloadInvocations());
        // while a page loads the same button stops it instead
        page.loading = true;
        // With loading set directly to true, the click must not reload, so the reload count stays
        // at 1.
        page.T.findViewById(R.id.refreshView).performClick();
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void upgradeThankYouMarksTheUpgradeAndGoesHome() {
        UpgradeWebFragment page = UpgradeWebFragment.newInstance(ParentalSupport.base + "pages/upgrade", "Upgrade");
        ParentalSupport.Host host = ParentalSupport.host(page);
        // A thank-you address on the served base must mark the upgrade, refresh the account once,
        // select tab 0, restart at SplashActivity and blank the web view.
        follow(page, ParentalSupport.base + "pages/thank-you");
        assertTrue(UserSession.current.upgraded);
        assertEquals(1, host.accountRefreshes);
        assertEquals(List.of(0), tabs);
        Intent restart = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // about:blank as the last load shows that the purchase page was cleared after the upgrade.
        assertEquals("about:blank", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void upgradeCloseViewGoesHomeWithoutUpgrading() {
        UpgradeWebFragment page = UpgradeWebFragment.newInstance(ParentalSupport.base + "pages/upgrade", "Upgrade");
        ParentalSupport.host(page);
        // close-view sends the user to the first tab but leaves the session without an upgrade.
        follow(page, ParentalSupport.base + "pages/close-view");
        assertFalse(UserSession.current.upgraded);
        assertEquals(List.of(0), tabs);
    }

    @Test
    public void thankYouOffThePurchaseDomainGrantsNothing() {
        UpgradeWebFragment page = UpgradeWebFragment.newInstance(ParentalSupport.base + "pages/upgrade", "Upgrade");
        ParentalSupport.Host host = ParentalSupport.host(page);
        // The same thank-you path on another host must trigger none of the upgrade steps: no flag,
        // no refresh, no tab change and no started activity.
        follow(page, "https://elsewhere.example/thank-you");
        assertFalse(UserSession.current.upgraded);
        assertEquals(0, host.accountRefreshes);
        assertTrue(tabs.isEmpty());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void purchaseInThePlayerClosesTheCueOverlay() {
        PlaybackFragment player = new PlaybackFragment();
        ParentalSupport.Host host = ParentalSupport.host(player);
        OverlayFragment overlay = new OverlayFragment();
        PurchaseWebFragment page = new PurchaseWebFragment();
        Bundle args = new Bundle();
        // The purchase page reads its address from the param_url argument.
        args.putString("param_url", ParentalSupport.base + "pages/buy");
        page.H1(args);
        // The overlay is added before the page and both commits run at once, so both are attached
        // to the player's fragment manager before the link is followed.
        player.s0().beginTransaction().add(overlay, "cue").commitNow();
        player.s0().beginTransaction().add(page, "buy").commitNow();

        follow(page, ParentalSupport.base + "pages/thank-you");
        assertTrue(UserSession.current.upgraded);
        assertEquals(1, host.accountRefreshes);
        // Besides marking the upgrade, a purchase must remove the cue overlay from the player's
        // fragments.
        assertFalse(player.s0().getFragments().contains(overlay));
    }
}
