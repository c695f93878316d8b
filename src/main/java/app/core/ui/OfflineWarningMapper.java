package app.core.ui;

import com.prinorix.entity.CODESContentObject;
import com.prinorix.entity.Video;

import java8.util.function.Function;

/**
 * Whether losing the connection should take the user to the offline section: not while the
 * current page is a video played from a file on the device.
 */
public final class OfflineWarningMapper implements Function<CODESContentObject, Boolean> {
    public static final OfflineWarningMapper INSTANCE = new OfflineWarningMapper();

    @Override
    public final Boolean apply(CODESContentObject page) {
        return !(page instanceof Video && ((Video) page).getPlaybackUrl() != null
                && ((Video) page).getPlaybackUrl().startsWith("file:"));
    }
}
