package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's sign-in manager (com.facebook.login.LoginManager). This host
 * has no Facebook: the manager exists, and nobody is signed in through it.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }
}
