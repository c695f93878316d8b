/*
 * Consumer that binds each header item into the HeaderView with the host fragment's navButtonSize
 * and navButtonMargin. Both are read at each call, so later changes on the host are picked up.
 */
package app.tv.section;

import app.tv.config.model.HeaderItem;
import app.tv.ui.epg.header.HeaderView;

import java8.util.function.Consumer;

public final class ItemBindConsumer implements Consumer<HeaderItem> {

    public final SectionFragment2 host;

    public final HeaderView binder;

    public ItemBindConsumer(SectionFragment2 host, HeaderView binder) {
        this.host = host;
        this.binder = binder;
    }


    @Override
    public final void accept(HeaderItem item) {
        binder.bind(item, host.navButtonSize, host.navButtonMargin);
    }
}
