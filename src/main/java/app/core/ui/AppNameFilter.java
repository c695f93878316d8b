package app.core.ui;

import android.text.TextUtils;

import l.a.i0.n_2;

/** True for a measurement app name that is set (not blank). */
public final class AppNameFilter implements n_2<String> {
    public static final AppNameFilter INSTANCE = new AppNameFilter();

    @Override
    public final boolean test(String name) {
        return !TextUtils.isEmpty(name) && !name.trim().isEmpty();
    }
}
