package app.core.config.model;

import java.util.HashMap;
import java.util.Map;

import app.style.RequestKey;

/** The "login" endpoint; it keeps the credentials last sent through it. */
public class LoginRequestKey extends RequestKey {
    public Map<String, String> credentials = new HashMap<>();

    public LoginRequestKey(String name, String path, String method) {
        super(name, path, method);
    }

    public void setCredentials(Map<String, String> credentials) {
        this.credentials = new HashMap<>(credentials);
    }
}
