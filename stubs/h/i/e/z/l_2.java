package h.i.e.z;

/**
 * Stand-in for Firebase installations' InstallationTokenResult under the shrunk name the files use.
 * {@code a} is getToken.
 */
public final class l_2 {
    private final String token;
    private final long expiresAtMillis;

    public l_2(String token, long expiresAtMillis) {
        this.token = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    /** getToken */
    public String a() {
        return token;
    }

    public long getTokenExpirationTimestamp() {
        return expiresAtMillis;
    }
}
