/*
 * Opens a link string in whatever app handles it, through an ACTION_VIEW intent.
 */
package app.cues.ui;

import android.content.Intent;
import android.net.Uri;

import com.prinorix.app.App;

import java8.util.function.Consumer;

/** Opens an ad's fallback link outside the app. */
public final class ExternalLinkAction implements Consumer {
    public static final ExternalLinkAction INSTANCE = new ExternalLinkAction();

    @Override
    public void accept(Object link) {
        // NEW_TASK is required because the activity starts from the app instance, not from an
        // activity.
        App.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
