package app.ui.content;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.entity.CODESContentObject;

import app.ui.adapter.FragmentOptions;

/** The feed list's adapter as the post screens make it, and the callback of its screen. */
public abstract class InlineEvents extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ContentListAdapter newInstance(Callback callback, FragmentOptions options) {
        return new ContentListAdapter(callback, options);
    }

    public interface Callback {
        void onItemClicked(View view, CODESContentObject item);

        void onSelectionChanged(int selectedPosition, int viewId);
    }
}
