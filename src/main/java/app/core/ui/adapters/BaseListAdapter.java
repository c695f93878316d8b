package app.core.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

/** Top of the app's list adapters, under the name the action rows test them by (BaseRowAdapter extends it). */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
