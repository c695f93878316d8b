package app.column.view;

import androidx.fragment.app.Fragment;

import l.a.i0.g_2;

public final class FragmentParentMapper implements g_2<Fragment, Fragment> {
    public static final FragmentParentMapper INSTANCE = new FragmentParentMapper();

    @Override
    public final Fragment apply(Fragment fragment) {
        // Returns the fragment's J field, which may be null.
        return fragment.J;
    }
}
