package app.ui.feed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.entity.CODESObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.api.NetworkHolder;
import app.column.view.ColumnFragment;
import app.core.network.ContentLoader;
import app.core.ui.fragments.rows.StandardRowFragment;
import app.group.ui.BaseGroupFragment;
import app.style.ListState;
import app.testing.FormsSupport;
import app.ui.adapter.ContentAdapter;

/**
 * Content lists as the app shows them: a section's row (StandardRowFragment) or a column
 * (ColumnFragment) on a host activity, their items loaded from the service's stand-in.
 */
final class FeedSupport {
    RecyclerView list;
    ContentAdapter adapter;

    static ListState list(String json) {
        return NetworkHolder.GSON.fromJson(json, ListState.class);
    }

    /** A section's row of the list. */
    static FeedSupport row(String json) {
        StandardRowFragment row = new StandardRowFragment();
        Bundle args = new Bundle();
        args.putSerializable("param_row", list(json));
        row.setArguments(args);
        return new FeedSupport().show(row);
    }

    /** A column of the list (a post's comments...). */
    static FeedSupport column(String json) {
        ColumnFragment column = new ColumnFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_column", list(json));
        column.setArguments(args);
        return new FeedSupport().show(column);
    }

    private FeedSupport show(BaseGroupFragment screen) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        FormsSupport.await(() -> screen.recyclerView != null && screen.recyclerView.getChildCount() > 0);
        list = screen.recyclerView;
        adapter = (ContentAdapter) screen.adapter;
        return this;
    }

    /** The holder showing the item at the position, once laid out. */
    @SuppressWarnings("unchecked")
    <T extends RecyclerView.ViewHolder> T holder(int position) {
        FormsSupport.await(() -> list.I(position, false) != null);
        return (T) list.I(position, false);
    }

    /** The list's items as the service has them now (not from the loader's cache). */
    static List<CODESObject> load(String json) {
        ContentLoader.LoadParams params = new ContentLoader.LoadParams();
        params.setUseCache(false);
        List<CODESObject> items = new ArrayList<>();
        boolean[] loaded = new boolean[1];
        App.instance.context.contentLoader.load(list(json), params, r -> {
            try {
                items.addAll(r.getContent().getObjects());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            loaded[0] = true;
        });
        FormsSupport.await(() -> loaded[0]);
        return items;
    }
}
