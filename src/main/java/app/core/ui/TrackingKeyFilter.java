package app.core.ui;

import android.text.TextUtils;

import l.a.i0.n_2;

/** True for a tracking key that is set (not blank). */
public final class TrackingKeyFilter implements n_2<String> {
    public static final TrackingKeyFilter INSTANCE = new TrackingKeyFilter();

    @Override
    public final boolean test(String key) {
        return !TextUtils.isEmpty(key) && !key.trim().isEmpty();
    }
}
