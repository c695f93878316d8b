/*
 * Exercises BaseDialogActivity through the minimal Host subclass under Robolectric. It covers the
 * shared session store and the row refresh hook, the parent e-mail prompt with its check and
 * stored preference, and the update dialog with its store intent, progress dialog and finishing
 * button. The server starts once for the class, while setUp restarts the app and builds a new Host
 * for each test, so dialogs and counters start empty.
 */
package app.tv.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.prinorix.app.App;
import com.prinorix.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.util.PreferenceStore;
import app.navigation.LinkOpener;
import app.testing.SectionsSupport;
import app.tv.ui.util.update.UpdateChecker;

/** The parent e-mail prompt and the update dialogs of the activities' base, with the app started. */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogActivityTest {
    /** A host as the main screen is one: the navigation calls are counted. */
    public static class Host extends BaseDialogActivity {
        /**
         * Counts refreshNavigation calls so a test can tell whether onRefresh reached the
         * navigation; the other navigation hooks do nothing.
         */
        int refreshed;

        public void refreshAccount() { }
        public void refreshNavigation() { refreshed++; }
        public void resetNavigation() { }
        public void refreshToolBars() { }
        public void closeNavigation() { }
    }

    private Host host;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the whole class, so all tests share one server; only the app is restarted
        // per test.
        SectionsSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        SectionsSupport.startApp();
        // setup() takes the activity through create, start and resume, so it can show dialogs at
        // once.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void sessionStoreIsSharedAndRowRefreshReachesTheNavigation() {
        Host other = Robolectric.buildActivity(Host.class).setup().get();
        // Two separate activities hold the same store, and it is the app context's store, so the
        // store belongs to the app rather than to an activity.
        assertSame(host.sessionStore, other.sessionStore);
        assertSame(App.instance.appContext.sessionStore, host.sessionStore);
        // A single onRefresh must give exactly one refreshNavigation call; a count of 2 would mean
        // the refresh was forwarded twice.
        host.onRefresh();
        assertEquals(1, host.refreshed);
    }

    @Test
    public void parentsEmailIsCheckedStoredAndRegistrationOpens() {
        host.promptParentsEmail();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(first).getView()).setText("not an address");
        // A text with no at-sign and no domain should fail the check.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failed check brings up a fresh prompt, so waiting for a dialog other than the first
        // one shows that the check has run before the assertions.
        SectionsSupport.await(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals(host.getString(R.string.register_valid_email), ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceStore.getString("parentsEmailAddress", null));

        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(again).getView()).setText("parent@example.com");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, the save and the registration
        // link, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("parent@example.com", PreferenceStore.getString("parentsEmailAddress", null));
        // Registration is queued as a pending link rather than opened directly, so the test reads
        // LinkOpener's queue.
        assertTrue(String.valueOf(LinkOpener.getPendingLinks()).contains("nav://register"));
    }

    @Test
    public void updateDialogOffersTheStoreAndProgressClosesAtTheEnd() {
        // The dialog message ends with the checker's latest version, so the version is set before
        // the dialog is built.
        UpdateChecker.getInstance().latestVersion = "2.0";
        host.showUpdateDialog(R.string.title_alert_update, true);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(update).getMessage().toString().endsWith(" (version 2.0)"));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts an activity whose data is the app store's details URI.
        assertTrue(shadowOf(host).getNextStartedActivity().getData().toString().startsWith("market://details?id="));

        host.showDialog(BaseDialogActivity.PROGRESS_DIALOG);
        // The same ProgressDialog reference is kept so it can still be checked after it closes.
        ProgressDialog progress = host.progressDialog;
        host.onUpdateProgress(40);
        assertEquals(40, progress.getProgress());
        // At 40 the dialog shows the value; at 100 the update is complete and the dialog is
        // dismissed.
        host.onUpdateProgress(100);
        assertFalse(progress.isShowing());

        host.showUpdateDialog(R.string.title_alert_update, true);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
