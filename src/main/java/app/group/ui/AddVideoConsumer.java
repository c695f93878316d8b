/*
 * Appends each accepted Video to the end of the given adapter's items list, so a java8 Consumer of
 * videos can fill the adapter's data source.
 */
package app.group.ui;

import com.prinorix.entity.Video;

import app.ui.adapter.ContentAdapter;

import java8.util.function.Consumer;

/**
 * Consumer that add video to adapter data source.
 */
public final class AddVideoConsumer implements Consumer<Video> {

    public final ContentAdapter adapter;

    public AddVideoConsumer(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Video video) {
        adapter.items.add(video);
    }
}
