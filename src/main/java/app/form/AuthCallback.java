package app.form;

import com.prinorix.entity.UserInfo;
import com.prinorix.network.exception.DataRequestException;

import app.core.session.UserSession;
import app.core.util.PreferenceStore;
import app.network.RequestCallback;
import app.network.RequestResult;

/** The answer of login or register: signs the user in, or shows the service's error. */
public final class AuthCallback implements RequestCallback<UserInfo> {
    private final AbstractFormFragment fragment;

    public AuthCallback(AbstractFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(RequestResult<UserInfo> result) {
        fragment.hideProgress();
        try {
            UserInfo user = result.getData();
            // getUserValue("password") prefills password fields from here
            PreferenceStore.putString("password", fragment.passwordText);
            UserSession.INSTANCE.signIn(user);
            fragment.popToRoot();
        } catch (DataRequestException e) {
            fragment.showLoginError(e);
        }
    }
}
