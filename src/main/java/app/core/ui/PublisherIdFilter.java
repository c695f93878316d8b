package app.core.ui;

import android.text.TextUtils;

import l.a.i0.n_2;

/** True for a measurement publisher id that is set (not blank). */
public final class PublisherIdFilter implements n_2<String> {
    public static final PublisherIdFilter INSTANCE = new PublisherIdFilter();

    @Override
    public final boolean test(String id) {
        return !TextUtils.isEmpty(id) && !id.trim().isEmpty();
    }
}
