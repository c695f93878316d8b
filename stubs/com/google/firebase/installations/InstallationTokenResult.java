/*
 * Constructor-built here; the library's class uses a builder.
 */
package com.google.firebase.installations;

/**
 * Stand-in for Firebase installations' InstallationTokenResult.
 */
public final class InstallationTokenResult {
    private final String token;
    private final long expiresAtMillis;

    public InstallationTokenResult(String token, long expiresAtMillis) {
        this.token = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    public String getToken() {
        return token;
    }

    public long getTokenExpirationTimestamp() {
        return expiresAtMillis;
    }
}
