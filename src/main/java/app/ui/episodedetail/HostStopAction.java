package app.ui.episodedetail;

import app.tv.section.CloseConsumer;
import app.tv.section.RowActions;
import java8.util.function.Consumer;

/** The host's onChildStopped, under the name the detail screens use (CloseConsumer does it). */
public final class HostStopAction implements Consumer {
    public static final HostStopAction INSTANCE = new HostStopAction();

    @Override
    public final void accept(Object host) {
        CloseConsumer.INSTANCE.accept((RowActions) host);
    }
}
