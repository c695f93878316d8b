/*
 * Builds a new ColumnFragment on every call and passes it, through H1, a bundle holding this
 * factory's column under "key_column". The key argument is ignored, so every fragment gets the
 * same column.
 */
package app.column.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.style.ListState;

import java8.util.function.Function;

public final class ColumnFragmentFactory implements Function<String, Fragment> {
    public final ListState column;

    public ColumnFragmentFactory(ListState column) {
        this.column = column;
    }

    @Override
    public final Fragment apply(String key) {
        final ColumnFragment fragment = new ColumnFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("key_column", column);
        fragment.H1(bundle);
        return fragment;
    }
}
