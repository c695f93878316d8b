/*
 * Base activity that owns the dialogs its subclasses share: a parents-email prompt that starts
 * registration, an update alert, and a horizontal progress dialog driven by update progress.
 * onCreate reads the connection flag from the user profile and makes sure the app-wide session
 * store exists before keeping a reference to it, so sessionStore is only set after onCreate.
 * Permission results are passed to the same PermissionHandler that registration receives.
 */
package app.tv.section;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.data.SettingsStore;
import app.style.StyleConfig;
import app.style.UserProfile;
import app.tv.config.session.SessionStore;
import app.tv.core.di.AppContext;
import app.tv.helper.PermissionHandler;
import app.core.util.PreferenceStore;
import app.tv.helper.TextInputCancelListener;
import app.tv.helper.TextInputConfirmListener;
import app.tv.helper.TextInputListener;
import app.tv.service.DefaultSessionStore;
import app.tv.ui.BaseActivity;
import app.ui.util.UiUtils;
import app.tv.ui.util.update.UpdateCallback;
import app.tv.ui.util.update.UpdateChecker;

import com.prinorix.app.App;
import com.toongoggles.a.R;

public abstract class BaseDialogActivity extends BaseActivity implements RowActions, UpdateCallback {

    /**
     * The id passed to onCreateDialog and dismissDialog, and the only id onCreateDialog builds a
     * dialog for.
     */
    public static final int PROGRESS_DIALOG = 0;

    public l.a.s_2<StyleConfig> styleConfig = SettingsStore.getStyleConfig();

    public l.a.s_2<UserProfile> userProfile = SettingsStore.getUserProfile();

    public SessionStore sessionStore;

    public PermissionHandler permissionHandler = new PermissionHandler();

    public boolean isConnected;

    /**
     * Set by onCreateDialog(PROGRESS_DIALOG) and null until then, which is why the progress
     * callbacks check it first.
     */
    public ProgressDialog progressDialog;

    /**
     * Shows an email dialog. An invalid address shows a toast and opens a fresh prompt, so the
     * prompt repeats until a valid address is entered or the user cancels.
     */
    public final void promptParentsEmail() {
        TextInputListener listener = new TextInputListener() {
            @Override
            public void onTextEntered(String emailAddress) {
                if (Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                    // The address is saved before registration starts. register needs sessionStore
                    // to be a DefaultSessionStore, or the cast throws ClassCastException.
                    PreferenceStore.putString("parentsEmailAddress", emailAddress);
                    ((DefaultSessionStore) sessionStore).register(BaseDialogActivity.this, permissionHandler);
                } else {
                    UiUtils.showToast(BaseDialogActivity.this, R.string.register_valid_email);
                    promptParentsEmail();
                }
            }

            @Override
            public void onCancelled() {

            }
        };

        final EditText emailInput = new EditText(this);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.enter_parents_email)
            .setView(emailInput)
            .setPositiveButton(R.string._continue, new TextInputConfirmListener(listener, emailInput))
            .setNegativeButton(R.string.cancel, new TextInputCancelListener(listener));


        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        UiUtils.styleDialog(dialog);

        // Looks up the platform's message text view so the input can take the dialog's text
        // colour; if the styled dialog has no such view, the input keeps its default colour.
        int resourceId = dialog.getContext().getResources()
            .getIdentifier("message", "id", "android");

        TextView textView = dialog.getWindow().getDecorView().findViewById(resourceId);
        if (textView != null) {
            emailInput.setTextColor(textView.getCurrentTextColor());

        }
        emailInput.requestFocus();
    }

    /**
     * Builds an alert that cannot be cancelled; its message appends the checker's latest version
     * in parentheses, and forceUpdate goes to the listener for the not-now button.
     */
    public void showUpdateDialog(int msgId, boolean forceUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle(R.string.title_alert_update)
            .setMessage(getResources().getString(msgId) + " (version " + UpdateChecker.getInstance().latestVersion + ")")
            .setPositiveButton(R.string.alert_update_yes, new UpdateYesClickListener(this))
            .setNeutralButton(R.string.alert_update_not_now, new UpdateNotNowClickListener(this, forceUpdate));

        // Nothing is shown while the activity is finishing, and any exception from show is
        // swallowed, so in that case no alert appears.
        try {
            if (!isFinishing()) {

                builder.setCancelable(false);
                builder.create().show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts the update for any result value.
     */
    @Override
    public void onUpdateFinished(int result) {
        UpdateChecker.getInstance().startUpdate(this);

    }

    @Override
    public void onUpdateProgress(int percent) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.setProgress(percent);
                if (percent >= 100) {
                    dismissDialog(PROGRESS_DIALOG);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleConfig.f(StyleConfig::getEdgeMargin).j(0).intValue();
        isConnected = userProfile.f(UserProfile::isConnected).j(false);
        AppContext appContext = App.instance.appContext;
        // The store is created once and kept on the app context, so activities built on this class
        // share one instance.
        if (appContext.sessionStore == null) {
            appContext.sessionStore = new DefaultSessionStore();
        }
        sessionStore = appContext.sessionStore;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Dialog onCreateDialog(int id) {

        switch (id) {
            case PROGRESS_DIALOG: {
                progressDialog = new ProgressDialog(this);
                // Cannot be cancelled by the user; it is closed through dismissDialog(PROGRESS_DIALOG).
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage(getString(R.string.loading));

                return progressDialog;
            }

            default:
                return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results to the handler that register was given.
        if (permissionHandler != null) {
            permissionHandler.onResult(requestCode, grantResults);
        }
    }
}
