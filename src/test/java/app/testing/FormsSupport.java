package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.prinorix.app.App;
import com.prinorix.ui.SplashActivity;
import com.prinorix.ui.view.custom.CodesFieldLayout;

import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.core.session.UserSession;
import app.form.AbstractFormFragment;
import app.server.ContentServer;

/** Forms' tests: the service's stand-in, the app started on it, and forms opened as the app opens them. */
public final class FormsSupport {
    public static ContentServer server;

    /** Before the first App is made, which reads content.base_url. */
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ContentServer(Paths.get("stubs/app/server/catalogue.json"));
            System.setProperty("content.base_url", server.start());
        }
    }

    public static void startApp() {
        UserSession.INSTANCE.logout();
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> App.instance.initialized.get());
    }

    /** Runs the main looper until {@code done} holds (5 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Lets the service's answers arrive (half a second). */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Opens the named form on the host's back stack and waits until it is built. */
    public static AbstractFormFragment open(FragmentActivity host, String name, boolean useToken) {
        AbstractFormFragment form = AbstractFormFragment.newInstance(name, new HashMap<>(), useToken);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).addToBackStack(name).commit();
        await(() -> form.fieldLayouts != null);
        return form;
    }

    public static CodesFieldLayout field(AbstractFormFragment form, String key) {
        for (CodesFieldLayout layout : form.fieldLayouts) {
            if (key.equals(layout.formField.getKey())) {
                return layout;
            }
        }
        throw new AssertionError("no field " + key);
    }

    /** Finds the view showing {@code text} in the form. */
    public static View view(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(AbstractFormFragment form, String text) {
        view(form.getView(), text).performClick();
    }
}
