package app.core.ui;

import androidx.fragment.app.FragmentManager;

import l.a.i0.n_2;

/** Passes a fragment manager whose back stack holds at least one entry. */
public final class NonEmptyBackStackFilter implements n_2<FragmentManager> {
    public static final NonEmptyBackStackFilter INSTANCE = new NonEmptyBackStackFilter();

    @Override
    public final boolean test(FragmentManager manager) {
        return manager.K() > 0;
    }
}
