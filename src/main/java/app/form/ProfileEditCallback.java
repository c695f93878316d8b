/*
 * Handles the answer to a profile edit: on success the returned user replaces the session's
 * current user and the screen closes.
 */
package app.form;

import com.prinorix.app.R;
import com.prinorix.entity.UserInfo;
import com.prinorix.network.exception.DataRequestException;

import app.core.session.UserSession;
import app.network.RequestCallback;
import app.network.RequestResult;
import app.ui.util.UiUtils;

/** The answer of the profile form: the session takes the changed user and the form closes. */
public final class ProfileEditCallback implements RequestCallback<UserInfo> {
    private final AbstractFormFragment fragment;

    public ProfileEditCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(RequestResult<UserInfo> result) {
        fragment.hideProgress();
        try {
            // If getData throws, setValue never runs, so the session keeps the old user and the
            // form stays open under the error dialog.
            UserSession.currentUser.setValue(result.getData());
            fragment.finishActivity();
        } catch (DataRequestException e) {
            UiUtils.showMessageDialog(fragment.q0(), R.string.whoops, e.getMessage());
        }
    }
}
