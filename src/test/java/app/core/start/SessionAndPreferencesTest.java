/*
 * Checks PreferenceStore's typed reads, defaults and one-time flags. It also checks how
 * UserSession and BuildSettings.isPlayable follow a wrong-password login, a premium user, a logout
 * and a user without premium. The class starts its own ContentServer and publishes its address in
 * the content.base_url system property before any test runs. The login helper turns
 * UserSession.current.login into a blocking call with StartTest.await.
 */
package app.core.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinorix.app.App;
import com.prinorix.entity.UserInfo;
import com.prinorix.entity.Video;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import app.api.NetworkHolder;
import app.core.config.BuildSettings;
import app.core.session.UserSession;
import app.core.util.PreferenceStore;
import app.network.RequestResult;
import app.server.ContentServer;

/** Preferences kept across reads; the session after login and logout at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndPreferencesTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ContentServer(Paths.get("stubs/app/server/catalogue.json"));
        // start() returns the server's base address, which is published before the App reads it.
        System.setProperty("content.base_url", server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void preferencesRoundTrip() {
        // Fresh preferences report a first launch; writing false under param_first_launch is what
        // turns isFirstLaunch off.
        assertTrue(PreferenceStore.isFirstLaunch());
        PreferenceStore.putBoolean("param_first_launch", false);
        PreferenceStore.putString("param_video_resolution_max", "720p");
        assertFalse(PreferenceStore.isFirstLaunch());
        assertEquals("720p", PreferenceStore.getString("param_video_resolution_max", "auto"));
        // A key that was never written returns the given default.
        assertEquals("auto", PreferenceStore.getString("nothing", "auto"));
        assertNull(PreferenceStore.getConsentState());
        assertTrue(PreferenceStore.shouldShowFavoriteHint());
        PreferenceStore.markFavoriteHintShown();
        assertFalse(PreferenceStore.shouldShowFavoriteHint());
        PreferenceStore.saveRefreshTime();
        // The -1 default makes a missing last_refresh_time fail the check, just as a zero or
        // negative time would.
        assertTrue(App.instance.getSharedPreferences("preferences", 0).getLong("last_refresh_time", -1) > 0);
    }

    private static UserInfo login(String email, String password) {
        Object[] result = new Object[1];
        // result[0] receives the callback's RequestResult once the login answers.
        UserSession.current.login(email, password, r -> result[0] = r);
        StartTest.await(() -> result[0] != null);
        try {
            return ((RequestResult<UserInfo>) result[0]).getData();
        } catch (Exception e) {
            // If getData throws, the helper returns null, so such a failed login also yields null.
            return null;
        }
    }

    @Test
    public void sessionFollowsLoginAndLogout() {
        // A premium-entitled video, used to follow playability as the session changes.
        Video premiumVideo = NetworkHolder.GSON.fromJson("{\"id\": \"v3\", \"entitlement\": \"premium\"}", Video.class);
        UserSession.current.logout(); // the session outlives earlier tests in this JVM
        assertFalse(UserSession.isLoggedIn());
        assertFalse(BuildSettings.isPlayable(premiumVideo));

        // A wrong password yields no user and leaves the session signed out.
        assertNull(login("ann@example.com", "wrong"));
        assertFalse(UserSession.isLoggedIn());

        login("ann@example.com", "secret1");
        assertTrue(UserSession.isLoggedIn());
        assertTrue(UserSession.isPremium());
        assertEquals("u1", UserSession.getUid());
        assertEquals("premium", UserSession.getUserState());
        // Only while a premium user is signed in does the premium video count as playable.
        assertTrue(BuildSettings.isPlayable(premiumVideo));
        assertTrue(UserSession.canEditProfile(UserSession.currentUser.getValue()));

        UserSession.current.logout();
        assertFalse(UserSession.isLoggedIn());
        assertFalse(UserSession.isPremium());
        // After logout the user state is reported as anonymous.
        assertEquals("anonymous", UserSession.getUserState());
        assertFalse(BuildSettings.isPlayable(premiumVideo));

        // A user without the entitlement is signed in but not premium.
        login("lee@example.com", "secret2");
        assertTrue(UserSession.isLoggedIn());
        assertFalse(UserSession.isPremium());
        assertFalse(BuildSettings.isPlayable(premiumVideo));
        // Leaves the shared session signed out for any later test.
        UserSession.current.logout();
    }
}
