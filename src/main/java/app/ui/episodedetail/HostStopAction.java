package app.ui.episodedetail;

import app.tv.section.CloseConsumer;
import app.tv.section.RowActions;
import l.a.i0.d;

/** The host's onChildStopped, under the name the detail screens use (CloseConsumer does it). */
public final class HostStopAction implements d {
    public static final HostStopAction INSTANCE = new HostStopAction();

    @Override
    public final void accept(Object host) {
        CloseConsumer.INSTANCE.accept((RowActions) host);
    }
}
