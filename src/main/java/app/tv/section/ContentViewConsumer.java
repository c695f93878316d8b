/*
 * Consumer that binds one fixed content item into each view it is given, through the host
 * fragment's bindContentView; the item is captured at construction.
 */
package app.tv.section;

import android.view.View;

import com.prinorix.entity.CODESContentObject;

import java8.util.function.Consumer;

public final class ContentViewConsumer implements Consumer<View> {

    public final BasePlayerFragment host;

    public final CODESContentObject item;

    public ContentViewConsumer(BasePlayerFragment host, CODESContentObject item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void accept(View imageView) {
        host.bindContentView(imageView, item);
    }
}
