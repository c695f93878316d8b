package app.core.ui;

import android.text.TextUtils;

import java8.util.function.Predicate;

/** True for a measurement app name that is set (not blank). */
public final class AppNameFilter implements Predicate<String> {
    public static final AppNameFilter INSTANCE = new AppNameFilter();

    @Override
    public final boolean test(String name) {
        return !TextUtils.isEmpty(name) && !name.trim().isEmpty();
    }
}
