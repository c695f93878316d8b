/*
 * Handles the answer to the feedback form's request: the progress indicator goes away, then either
 * the screen closes or a dialog shows the error text.
 */
package app.form;

import com.prinorix.app.R;
import com.prinorix.network.content.PermissionCheckContent;
import com.prinorix.network.exception.DataRequestException;

import app.network.RequestCallback;
import app.network.RequestResult;
import app.ui.util.UiUtils;

/** The answer of the feedback form: the form closes once the service has it. */
public final class FeedbackCallback implements RequestCallback<PermissionCheckContent> {
    private final AbstractFormFragment fragment;

    public FeedbackCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(RequestResult<PermissionCheckContent> result) {
        fragment.hideProgress();
        try {
            // The content is not used; the call matters only because a failed request throws here,
            // which skips finishActivity.
            result.getData();
            fragment.finishActivity();
        } catch (DataRequestException e) {
            UiUtils.showMessageDialog(fragment.q0(), R.string.whoops, e.getMessage());
        }
    }
}
