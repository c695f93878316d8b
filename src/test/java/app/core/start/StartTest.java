/*
 * Runs the splash activity against a ContentServer whose address is published in content.base_url.
 * The tests check a full first start, a first start while offline, and the reuse or reload of
 * cached content depending on its age. Each test gets a freshly started server from tearDown, and
 * setUp empties the loaded sections so that an earlier test's sections cannot pass as loaded.
 * await is the polling helper that the other start tests also use, and mainStarted reports which
 * activity the splash launched.
 */
package app.core.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.app.R;
import com.prinorix.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.core.config.ConfigRepository;
import app.core.data.SettingsStore;
import app.core.util.PreferenceStore;
import app.server.ContentServer;

/** The start through the splash, against the content service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static ContentServer server;

    /** Runs before the first test's App is made, which reads content.base_url. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ContentServer(Paths.get("stubs/app/server/catalogue.json"));
        System.setProperty("content.base_url", server.start());
    }

    @Before
    public void setUp() {
        // Clears sections left by an earlier test, so the assertions only see what this test's
        // start loads.
        SettingsStore.setSections(new ArrayList<>());
    }

    /** A fresh stand-in (on a new port) for the next test's App, which reads content.base_url. */
    @After
    public void tearDown() throws Exception {
        server.stop();
        // Restarted after every test, including failedFirstLoadSaysOfflineAndStays, which had
        // stopped it.
        System.setProperty("content.base_url", server.start());
    }

    /** Runs the main looper until {@code done} holds (5 s at most). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static String mainStarted(SplashActivity splash) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // activity gives null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startLoadsConfigStyleAndSectionsThenOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the App reports that config, style and sections are loaded.
        await(() -> App.instance.initialized.get());

        // 600 is the TTL that the stale test's 700-second-old refresh time exceeds.
        assertEquals(600, (int) App.instance.services.getConfigRepository().getCurrent().getCache().getTtl());
        // The colour is given as ARGB with a full alpha byte.
        assertEquals(0xffff6600, SettingsStore.getStyleConfig().j(null).getAppColor());
        assertEquals(0xffffffff, App.instance.services.getColorScheme().getTitleSpec().color);
        assertTrue(SettingsStore.getUserProfile().j(null).isPremiumEnabled());
        assertEquals("Home", SettingsStore.findSection("home").j(null).getTitle());
        assertEquals("get_row", SettingsStore.getSections().get(0).getItems().get(0).getEndpoint());
        assertEquals(SplashActivity.MAIN_ACTIVITY, mainStarted(splash));
        // The splash finishes itself after starting the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedFirstLoadSaysOfflineAndStays() {
        // The server is stopped before the first start, so the very first load fails.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView status = splash.findViewById(R.id.splash_status);
        // The loading text changes only when the load ends, here with the offline message.
        await(() -> !status.getText().toString().equals(splash.getString(R.string.loading)));

        // startsWith allows more text after the offline message.
        assertTrue(status.getText().toString().startsWith(splash.getString(R.string.whoops_offline)));
        // The App stays uninitialised and no main screen is started, so the splash remains.
        assertFalse(App.instance.initialized.get());
        assertNull(mainStarted(splash));
    }

    @Test
    public void staleContentIsLoadedAgainAndAFailedReloadKeepsWhatWasLoaded() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> App.instance.initialized.get());
        assertEquals(SplashActivity.MAIN_ACTIVITY, mainStarted(first));
        ConfigRepository repository = App.instance.services.getConfigRepository();
        // Right after a successful load, the content is not stale.
        assertFalse(repository.isStale());

        // Fresh: the restarted splash opens the main screen without asking the service.
        SplashActivity fresh = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No wait is needed: with fresh content, the splash starts the main screen during setup.
        assertEquals(SplashActivity.MAIN_ACTIVITY, mainStarted(fresh));

        // Older than the config's TTL (600 s): loaded again; the service is gone, so the content
        // loaded before stays and the main screen opens.
        PreferenceStore.getPreferences().edit()
                .putLong("last_refresh_time", System.currentTimeMillis() - 700_000L).apply();
        // 700000 ms puts the last refresh 700 s back, past the 600 s TTL, so the repository now
        // reports stale.
        assertTrue(repository.isStale());
        server.stop();
        SplashActivity stale = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The reload fails against the stopped server, yet the splash still finishes.
        await(() -> stale.isFinishing());
        assertEquals(SplashActivity.MAIN_ACTIVITY, mainStarted(stale));
        // After the failed reload the content still counts as stale, but the Home section loaded
        // earlier remains.
        assertTrue(repository.isStale());
        assertEquals("Home", SettingsStore.findSection("home").j(null).getTitle());
    }
}
