package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.SplashActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Paths;

import app.server.ContentServer;
import app.tv.section.RowActions;

/** The content service's stand-in, the app started on it, and a host activity for screens. */
public final class ParentalSupport {
    private static ContentServer server;
    public static String base;

    /** Starts the stand-in once; before the first test's App is made, which reads content.base_url. */
    public static void startServer() throws IOException {
        if (server == null) {
            server = new ContentServer(Paths.get("stubs/app/server/catalogue.json"));
            base = server.start();
            System.setProperty("content.base_url", base);
        }
    }

    /** Starts the app through its splash, so the style and the profile are loaded. */
    public static void startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        long end = System.currentTimeMillis() + 5000;
        while (!App.instance.initialized.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The main screen's part the web pages call on. */
    public static class Host extends AppCompatActivity implements RowActions {
        public int accountRefreshes;
        public int refreshes;

        public void refreshNavigation() {
            refreshes++;
        }

        public void resetNavigation() {
        }

        public void refreshToolBars() {
        }

        public void closeNavigation() {
        }

        public void refreshAccount() {
            accountRefreshes++;
        }
    }

    /** Shows the fragment in a resumed host activity. */
    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // drops the splash's start of the main screen
        }
        return host;
    }
}
