/*
 * Builds adapters for the content lists and names the item-click callback they report to.
 */
package app.ui.adapter;

import android.view.View;

import com.prinorix.entity.CODESObject;

import app.tv.items.ItemsAdapter;

/** Builds the content lists' adapters and names their click callback. */
public final class InlineEvents {

    public static ContentAdapter createAdapter(final Callback callback, final FragmentOptions options) {
        // Every adapter built here is an ItemsAdapter, so lists get the remote's selection
        // tracking. The options are attached only after construction.
        ContentAdapter adapter = new ItemsAdapter(callback);
        adapter.options = options;
        return adapter;
    }

    public static ContentAdapter create(final Callback callback, final FragmentOptions options) {
        return createAdapter(callback, options);
    }

    public interface Callback {
        void onItemClick(View view, CODESObject item);
    }
}
