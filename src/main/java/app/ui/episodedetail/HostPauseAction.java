package app.ui.episodedetail;

import app.tv.section.CloseConsumer2;
import app.tv.section.RowActions;
import java8.util.function.Consumer;

/** The host's onChildPaused, under the name the detail screens use (CloseConsumer2 does it). */
public final class HostPauseAction implements Consumer {
    public static final HostPauseAction INSTANCE = new HostPauseAction();

    @Override
    public final void accept(Object host) {
        CloseConsumer2.INSTANCE.accept((RowActions) host);
    }
}
