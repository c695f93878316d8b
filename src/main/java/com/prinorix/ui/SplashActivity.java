package com.prinorix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.app.R;

import app.core.config.ConfigRepository;
import app.navigation.LinkOpener;

/**
 * The start: loads the config, style, user profile, sections and messages from the content service,
 * then opens the main screen, which opens the link the app was started with. When the load fails,
 * content loaded before stays in use; with none, it says the app is offline.
 */
public class SplashActivity extends Activity implements ConfigRepository.Callback {
    public static final String MAIN_ACTIVITY = "com.prinorix.ui.CODESMainActivity";

    private TextView status;

    /** Starts the app again from the splash, which loads everything anew when it is stale. */
    public static void restart(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public static void relaunch(Activity activity) {
        restart(activity);
    }

    /** Whether the screen is still running (not gone or finishing). */
    public static boolean isRunning(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        status = findViewById(R.id.splash_status);
        // a link the app is started with opens once the main screen is up
        if (getIntent().getData() != null) {
            LinkOpener.openDeepLink(getIntent().getData());
        }
        ConfigRepository repository = App.instance.services.getConfigRepository();
        if (App.instance.initialized.get() && !repository.isStale()) {
            openMain();
            return;
        }
        status.setText(R.string.loading);
        repository.load(this);
    }

    @Override
    public void onLoaded() {
        App.instance.initialized.set(true);
        status.setText(null);
        openMain();
    }

    @Override
    public void onFailed(String message) {
        if (App.instance.services.getConfigRepository().isLoaded()) {
            openMain();
        } else {
            status.setText(getString(R.string.whoops_offline) + "\n" + getString(R.string.check_connection));
        }
    }

    private void openMain() {
        startActivity(new Intent().setClassName(this, MAIN_ACTIVITY));
        finish();
    }
}
