package h.i.e.z;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import h.i.b.c.o.Tasks;
import h.i.b.c.o.g_2;

/**
 * Stand-in for Firebase installations (push messaging) under the shrunk name the files use:
 * {@code f} is getInstance, {@code getId} keeps its name, {@code a(forceRefresh)} is getToken. The id
 * and the token are made on this machine: a random id kept for the process, and a random token
 * kept until a forced refresh. Both tasks complete on the main looper.
 */
public final class h_2 {
    private static final long TOKEN_LIFETIME_MILLIS = TimeUnit.HOURS.toMillis(1);
    private static h_2 instance;

    private final String id = newId();
    private l_2 token;

    private h_2() {
    }

    /** getInstance */
    public static synchronized h_2 f() {
        if (instance == null) {
            instance = new h_2();
        }
        return instance;
    }

    public g_2<String> getId() {
        return Tasks.completeOnMainLooper(id);
    }

    /** getToken: a new token when forced or when the kept one has expired. */
    public synchronized g_2<l_2> a(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        if (forceRefresh || token == null || token.getTokenExpirationTimestamp() <= now) {
            token = new l_2(UUID.randomUUID().toString(), now + TOKEN_LIFETIME_MILLIS);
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
