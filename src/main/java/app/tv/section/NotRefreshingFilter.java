package app.tv.section;

import java8.util.function.Predicate;

/** Lets the side-menu outcome through only while the host's row is not refreshing. */
public final class NotRefreshingFilter implements Predicate<Boolean> {

    public final BasePlayerFragment host;

    public NotRefreshingFilter(BasePlayerFragment host) {
        this.host = host;
    }

    @Override
    public final boolean test(Boolean value) {
        return !host.isRefreshing;
    }

}
