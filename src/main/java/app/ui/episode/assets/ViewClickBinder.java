/*
 * Consumer that casts what it receives to a View and sets a new DetailClickListener on it, so
 * clicking that view closes the fragment. A non-View argument throws ClassCastException.
 */
package app.ui.episode.assets;

import android.view.View;

import java8.util.function.Consumer;

public final class ViewClickBinder implements Consumer {
    public final AssetsDetailFragment fragment;

    public ViewClickBinder(AssetsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        View view = (View) o;
        view.setOnClickListener(new DetailClickListener(fragment));
    }
}
