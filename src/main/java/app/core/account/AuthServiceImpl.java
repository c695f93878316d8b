package app.core.account;

import android.app.Activity;

import com.prinorix.entity.UserInfo;

import java.util.function.Consumer;

import app.core.session.UserSession;

/**
 * Authorizes the app at its start: the session takes the user the service has signed in on this
 * device (none when nobody is), and the callback gets it.
 */
public class AuthServiceImpl {

    public void authorize(Activity activity, Consumer<UserInfo> callback) {
        UserSession.current.load(activity, callback);
    }
}
