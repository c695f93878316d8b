/*
 * Posts an ItemSelectedEvent on the default EventBus that pairs the accepted content object with
 * the owning fragment's row id. ContentRowFragment calls it when its view detaches.
 */
package app.ui.content.actions;

import com.prinorix.entity.CODESContentObject;

import app.events.ItemSelectedEvent;

import java8.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class ContentEventPoster implements Consumer {
    public final ContentRowFragment fragment;

    public ContentEventPoster(ContentRowFragment contentRowFragment) {
        this.fragment = contentRowFragment;
    }

    @Override
    public final void accept(Object obj) {
        CODESContentObject content = (CODESContentObject) obj;
        EventBus.getDefault().post(new ItemSelectedEvent(content, fragment.row.getRowId()));
    }
}
