package app.core.ui;

import androidx.fragment.app.FragmentManager;

import java8.util.function.Predicate;

/** Passes a fragment manager whose back stack holds at least one entry. */
public final class NonEmptyBackStackFilter implements Predicate<FragmentManager> {
    public static final NonEmptyBackStackFilter INSTANCE = new NonEmptyBackStackFilter();

    @Override
    public final boolean test(FragmentManager manager) {
        return manager.K() > 0;
    }
}
