package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinorix.app.App;
import androidx.fragment.app.Fragment;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;
import com.toongoggles.a.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.data.nav.LinkListener;
import app.navigation.LinkOpener;
import app.server.ContentServer;

/** Section screens' tests: the content service's stand-in and the app started through the splash. */
public final class SectionsSupport {
    private static ContentServer server;

    /** Starts the stand-in once, from @BeforeClass: the test's App reads content.base_url when made. */
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ContentServer(Paths.get("stubs/app/server/catalogue.json"));
            System.setProperty("content.base_url", server.start());
        }
    }

    /** Starts the app as the splash does: config, style and sections from the service. */
    public static void startApp() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> App.instance.initialized.get());
    }

    /** Starts the app as the user does (the splash given {@code intent}), then the main screen it opens. */
    public static ActivityController<CODESMainActivity> startMain(Intent intent) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        await(splash.get()::isFinishing);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();
        return Robolectric.buildActivity(CODESMainActivity.class, next).setup();
    }

    /** The app started and its main screen shown, its first section's screen made. */
    public static ActivityController<CODESMainActivity> startMain() throws Exception {
        ActivityController<CODESMainActivity> main = startMain(new Intent());
        await(() -> section(main.get()) != null && section(main.get()).getView() != null);
        return main;
    }

    /** The screen of the section the main screen shows. */
    public static Fragment section(CODESMainActivity main) {
        return main.currentSection == null ? null : main.C().I(main.currentSection.getTitle());
    }

    /** Taps the main screen's tab titled {@code title}: the screen it shows (tagged by the title), once made. */
    public static Fragment tab(CODESMainActivity main, String title) {
        ViewGroup tabs = main.findViewById(R.id.tabBarBg);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildAt(i).findViewById(R.id.tab_title)).getText())) {
                tabs.getChildAt(i).performClick();
                await(() -> main.C().I(title) != null && main.C().I(title).getView() != null);
                return main.C().I(title);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Runs the main looper until {@code done} holds (20 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Stands in for the main screen's link listener on {@code activity}: each link and object id lands in {@code opened}. */
    public static void catchLinks(Activity activity, List<? super String> opened) {
        LinkListener listener = new LinkListener() {
            @Override
            public boolean openLink(Uri link) {
                opened.add(link.toString());
                return true;
            }

            @Override
            public boolean openObject(CODESContentObject object) {
                opened.add(object.getPrimaryId());
                return true;
            }

            @Override
            public void selectTab(int index) {
            }
        };
        listener.activity = activity;
        LinkOpener.setListener(listener);
    }
}
