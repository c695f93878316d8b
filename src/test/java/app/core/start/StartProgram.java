package app.core.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.ui.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import app.core.data.SettingsStore;
import app.server.ContentServer;
import app.style.HeadersProvider;

/**
 * Starts the program (the README's start command; not part of the test suite): the content
 * service's stand-in, then the app from its Application class and splash activity. It lets the
 * start run, follows it to the screen it opens when that screen is in the build, saves a picture
 * of the screen to target/screen.png and prints the texts that show (and those of a dialog over it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /** Before the App is made: it reads the stand-in's address from content.base_url. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("content.base_url", new ContentServer(Paths.get("stubs/app/server/catalogue.json")).start());
    }

    @Test
    public void start() throws Exception {
        // the host's part: the platform hands a bound service's own binder to the app (Robolectric
        // hands back none unless told), so the player's screens reach the playback service
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackServiceImpl.class), new PlaybackServiceImpl().onBind(null));
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartTest.await(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        System.out.println("start: loaded sections " + SettingsStore.getSections().stream()
                .map(HeadersProvider::getTitle).collect(java.util.stream.Collectors.toList()));
        if (next != null) {
            try {
                Class<? extends Activity> main = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(main, next).setup().get();
                StartTest.await(() -> false);
            } catch (ClassNotFoundException e) {
                System.out.println("start: " + next.getComponent().getClassName() + " is not in the build; showing the splash");
            }
        }
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screen " + root.getWidth() + "x" + root.getHeight() + " saved to target/screen.png");
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("start: a dialog shows over the screen");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
