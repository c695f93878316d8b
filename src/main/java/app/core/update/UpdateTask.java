/*
 * Opens request.uri, reads the "versions" array and keeps the entry whose platform is "android".
 * It then compares the installed versionName with that entry's "minimum" and "version" using
 * compare. The check stores whether an update is required in UpdateService, and when notify is set
 * and a newer version exists it posts AppVersionChecker's callback to the handler. Any failure is
 * only logged.
 */
package app.core.update;

import android.content.pm.PackageManager;
import android.os.Handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorix.app.App;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import app.core.ui.util.update.AppVersionChecker;
import timber.log.Timber;

/**
 * Asks the service for the app versions and compares this version with the Android one: below the
 * minimum an update is required, below the latest one is offered. The listeners hear of it on the
 * handler's thread.
 */
public class UpdateTask implements Runnable {
    public final Handler handler;
    public final UpdateRequest request;
    /** Whether the listeners are told of a newer version. */
    public final boolean notify;

    public UpdateTask(Handler handler, UpdateRequest request, boolean notify) {
        this.handler = handler;
        this.request = request;
        this.notify = notify;
    }

    @Override
    public void run() {
        try {
            // Stays null when no entry matches. When several entries say "android", the last one
            // wins.
            JsonObject android = null;
            // request.uri must be set first. A null uri throws a NullPointerException, which the
            // catch logs.
            HttpURLConnection connection = (HttpURLConnection) request.uri.toURL().openConnection();
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // A missing "versions" array or "platform" field throws a RuntimeException, which
                // is caught below.
                for (JsonElement version : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("versions")) {
                    if ("android".equals(version.getAsJsonObject().get("platform").getAsString())) {
                        android = version.getAsJsonObject();
                    }
                }
            } finally {
                // Runs even when parsing fails, so the connection is released on every path.
                connection.disconnect();
            }
            if (android == null) {
                return;
            }
            String installed = App.instance.getPackageManager()
                    .getPackageInfo(App.instance.getPackageName(), 0).versionName;
            if (installed == null) {
                return;
            }
            final String latest = android.get("version").getAsString();
            // Without a "minimum" field no update is required. For example, installed "2.3"
            // against minimum "2.4" gives -1, so an update is required.
            final boolean required = android.has("minimum")
                    && compare(installed, android.get("minimum").getAsString()) < 0;
            // Written on every completed check, so a later check that returns false clears an
            // earlier true. A failed check leaves the flag as it was.
            UpdateService.updateRequired = required;
            // With installed "2.10" and latest "2.9", compare is positive and nothing is posted.
            // The flag above is set even when notify is false.
            if (notify && compare(installed, latest) < 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppVersionChecker.INSTANCE.onUpdateAvailable(latest, required);
                    }
                });
            }
        } catch (IOException | RuntimeException | PackageManager.NameNotFoundException e) {
            // The message is logged and no listener is told.
            Timber.w("app version check failed: %s", e);
        }
    }

    /** Compares dotted versions number by number ("2.10" is above "2.9"); a missing part is 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // "1.2" against "1.2.0" compares 1=1, 2=2 and then 0=0, so they are equal.
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Keeps the leading digits of a part: "3-beta" gives "3" and "rc1" gives "", which counts
        // as 0.
        String digits = parts[i].replaceAll("\\D.*", "");
        // A run of digits too large for an int makes parseInt throw, and run catches that as a
        // RuntimeException.
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
