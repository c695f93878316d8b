/*
 * Consumer that shows a level on the fragment's badge: it sets the level, applies the fragment's
 * edge padding as margins, then makes the badge visible.
 */
package app.ui.message;

import android.view.View;

import com.prinorix.entity.row.Level;

import app.view.ViewStyler;

public final class LevelConsumer implements java8.util.function.Consumer<Level> {
    public final MessageFragment fragment;

    public LevelConsumer(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Level level) {
        this.fragment.levelBadge.setLevel(level);
        ViewStyler.setMargins(this.fragment.levelBadge, this.fragment.padding);
        this.fragment.levelBadge.setVisibility(View.VISIBLE);
    }

}
