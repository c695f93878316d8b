package app.column.view;

import com.prinorix.entity.gallery.MediaItem;

import java.util.List;

/** Shows the device's pictures or videos, once read, in the create-post screen's gallery. */
public final class MediaResultCallback {
    public final CreateContentFragment fragment;

    public MediaResultCallback(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onResult(List<MediaItem> items) {
        if (fragment.mediaAdapter != null) {
            fragment.mediaAdapter.setItems(items);
        }
    }
}
