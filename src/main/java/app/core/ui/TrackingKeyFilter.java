package app.core.ui;

import android.text.TextUtils;

import java8.util.function.Predicate;

/** True for a tracking key that is set (not blank). */
public final class TrackingKeyFilter implements Predicate<String> {
    public static final TrackingKeyFilter INSTANCE = new TrackingKeyFilter();

    @Override
    public final boolean test(String key) {
        return !TextUtils.isEmpty(key) && !key.trim().isEmpty();
    }
}
