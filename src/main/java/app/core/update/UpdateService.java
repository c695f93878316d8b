package app.core.update;

import java.util.concurrent.ExecutorService;

/**
 * The app-update check's state: the executor its tasks run on, and whether this version may go on
 * (it is not below the minimum version the service asks for).
 */
public final class UpdateService {
    /** Runs the check and its shutdown; made again when missing or shut down. */
    public static ExecutorService executor;
    static volatile boolean updateRequired;

    private UpdateService() {
    }

    /** False once the check has found this version too old to use (an update is required). */
    public static boolean isActive() {
        return !updateRequired;
    }
}
