package com.google.firebase.installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase installations (push messaging): {@code getInstance},
 * {@code getId}, {@code getToken(forceRefresh)}. The id and the token are made on this machine: a random id kept for the process, and a random token
 * kept until a forced refresh. Both tasks complete on the main looper.
 */
public final class FirebaseInstallations {
    private static final long TOKEN_LIFETIME_MILLIS = TimeUnit.HOURS.toMillis(1);
    private static FirebaseInstallations instance;

    private final String id = newId();
    private InstallationTokenResult token;

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public Task<String> getId() {
        return Tasks.completeOnMainLooper(id);
    }

    /** getToken: a new token when forced or when the kept one has expired. */
    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        if (forceRefresh || token == null || token.getTokenExpirationTimestamp() <= now) {
            token = new InstallationTokenResult(UUID.randomUUID().toString(), now + TOKEN_LIFETIME_MILLIS);
        }
        return Tasks.completeOnMainLooper(token);
    }

    /** A 22-character URL-safe id made from a random UUID. */
    private static String newId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bytes = ByteBuffer.allocate(16);
        bytes.putLong(uuid.getMostSignificantBits());
        bytes.putLong(uuid.getLeastSignificantBits());
        return Base64.encodeToString(bytes.array(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
