package app.tv.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Top of the app's list adapters (the type the TV rows pass around). */
public abstract class BaseRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
