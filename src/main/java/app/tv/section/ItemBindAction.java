package app.tv.section;

import app.tv.config.model.HeaderItem;
import app.tv.ui.epg.header.HeaderView;

import java8.util.function.Consumer;

public final class ItemBindAction implements Consumer<HeaderItem> {

    public final SectionFragment2 host;

    public final HeaderView binder;

    /**
     * Same binding as ItemBindConsumer: button size and margin are read from the host on each call.
     */
    public ItemBindAction(SectionFragment2 host, HeaderView binder) {
        this.host = host;
        this.binder = binder;
    }


    @Override
    public final void accept(HeaderItem item) {
        binder.bind(item, host.navButtonSize, host.navButtonMargin);
    }
}
