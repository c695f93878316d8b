/*
 * Handles the answer to the form's permission check: the progress indicator always goes away, then
 * the form is built only when the service allows it, otherwise a dialog shows the service's or the
 * request's message.
 */
package app.form;

import com.prinorix.app.R;
import com.prinorix.network.content.PermissionCheckContent;
import com.prinorix.network.exception.DataRequestException;

import app.network.RequestCallback;
import app.network.RequestResult;
import app.ui.util.UiUtils;

/** The answer of form_get_handler: when the form is allowed, keeps its token and builds it. */
public final class FormLoadCallback implements RequestCallback<PermissionCheckContent> {
    private final AbstractFormFragment fragment;

    public FormLoadCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(RequestResult<PermissionCheckContent> result) {
        fragment.hideProgress();
        // With no view left there is nothing to build into or show on, so the answer is dropped.
        if (fragment.getView() == null) {
            return;
        }
        try {
            PermissionCheckContent content = result.getData();
            if (content.isAllowed()) {
                // The token is stored before buildForm runs.
                fragment.token = content.getToken();
                fragment.buildForm(fragment.getView());
            } else {
                UiUtils.showMessageDialog(fragment.q0(), R.string.whoops, content.getMessage());
            }
        } catch (DataRequestException e) {
            UiUtils.showMessageDialog(fragment.q0(), R.string.whoops, e.getMessage());
        }
    }
}
