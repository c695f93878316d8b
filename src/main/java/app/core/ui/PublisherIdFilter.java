package app.core.ui;

import android.text.TextUtils;

import java8.util.function.Predicate;

/** True for a measurement publisher id that is set (not blank). */
public final class PublisherIdFilter implements Predicate<String> {
    public static final PublisherIdFilter INSTANCE = new PublisherIdFilter();

    @Override
    public final boolean test(String id) {
        return !TextUtils.isEmpty(id) && !id.trim().isEmpty();
    }
}
