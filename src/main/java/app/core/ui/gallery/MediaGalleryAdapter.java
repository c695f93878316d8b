package app.core.ui.gallery;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.gallery.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures or videos as square thumbnails (a grid); a tap selects or unselects one.
 * Selected items are dimmed and listed in selectedItems, in the order they were picked.
 */
public class MediaGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MediaItem> items = new ArrayList<>();
    public final List<MediaItem> selectedItems = new ArrayList<>();

    /** Shows these items; the selection starts empty. */
    public void setItems(List<MediaItem> media) {
        items.clear();
        items.addAll(media);
        selectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        ImageView view = (ImageView) holder.itemView;
        view.setImageURI(Uri.parse(item.getThumbnailUri()));
        view.setAlpha(selectedItems.contains(item) ? 0.5f : 1f);
        view.setOnClickListener(v -> {
            if (!selectedItems.remove(item)) {
                selectedItems.add(item);
            }
            view.setAlpha(selectedItems.contains(item) ? 0.5f : 1f);
        });
    }
}
