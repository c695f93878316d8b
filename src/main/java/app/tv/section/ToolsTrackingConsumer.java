/*
 * Consumer that opens the "tools" link through LinkOpener on every call, whatever Boolean it
 * receives.
 */
package app.tv.section;

import app.navigation.LinkOpener;

import java8.util.function.Consumer;

public final class ToolsTrackingConsumer implements Consumer<Boolean> {
    public final BasePlayerFragment owner;

    public ToolsTrackingConsumer(BasePlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Boolean aBoolean) {
        LinkOpener.open("tools");
    }
}
