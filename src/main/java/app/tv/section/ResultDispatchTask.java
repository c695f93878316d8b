/*
 * Runnable that reads the host's TV side-menu flag from its style source, passes it through
 * FalsePredicate and NotRefreshingFilter, and hands any value left to a ToolsTrackingConsumer.
 */
package app.tv.section;

import app.style.StyleConfig;

public final class ResultDispatchTask implements Runnable {

    public final BasePlayerFragment host;


    public ResultDispatchTask(BasePlayerFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        l.a.s_2<Boolean> result = host.itemsSource.f(StyleConfig::isTvSideMenuEnabled)
            .a(FalsePredicate.INSTANCE)
            .a(new NotRefreshingFilter(host));
        ToolsTrackingConsumer consumer = new ToolsTrackingConsumer(host);
        Boolean value = result.a;
        if (value != null) {
            consumer.accept(value);
        }
    }
}
