/*
 * Maps a fragment to the fragment held in its J field, with no null check on the input.
 */
package app.column.view;

import androidx.fragment.app.Fragment;

import java8.util.function.Function;

public final class FragmentParentMapper implements Function<Fragment, Fragment> {
    public static final FragmentParentMapper INSTANCE = new FragmentParentMapper();

    @Override
    public final Fragment apply(Fragment fragment) {
        return fragment.J;
    }
}
