/*
 * Handles the answer to a submitted form; only a completed answer closes the screen, while an
 * incomplete answer or a failed request leaves it open with a dialog.
 */
package app.form;

import com.prinorix.app.R;
import com.prinorix.network.content.CompletionResponse;
import com.prinorix.network.exception.DataRequestException;

import app.core.session.UserSession;
import app.network.RequestCallback;
import app.network.RequestResult;
import app.ui.util.UiUtils;

/**
 * The answer of any other form: a completed form closes (a deleted account signs out), else the
 * service's message shows.
 */
public final class FormPostCallback implements RequestCallback<CompletionResponse> {
    private final AbstractFormFragment fragment;

    public FormPostCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(RequestResult<CompletionResponse> result) {
        fragment.hideProgress();
        try {
            CompletionResponse response = result.getData();
            // An incomplete answer returns early, so neither logout nor finishActivity runs.
            if (!response.isCompleted()) {
                UiUtils.showMessageDialog(fragment.q0(), R.string.whoops, response.getMessage());
                return;
            }
            // The name check ignores case, so "Delete_Account" also signs out; the session ends
            // before the screen closes.
            if ("delete_account".equalsIgnoreCase(fragment.formName)) {
                UserSession.INSTANCE.logout();
            }
            fragment.finishActivity();
        } catch (DataRequestException e) {
            // A failure thrown by getData shows its own message instead.
            UiUtils.showMessageDialog(fragment.q0(), R.string.whoops, e.getMessage());
        }
    }
}
