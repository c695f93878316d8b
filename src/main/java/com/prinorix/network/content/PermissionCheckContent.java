package com.prinorix.network.content;

/**
 * The answer to a form request: whether the user may send the form, the token to send it with,
 * and a message when refused.
 */
public class PermissionCheckContent {
    private boolean allowed;
    private String token;
    private String message;

    public boolean isAllowed() {
        return allowed;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
