package app.core.ui;

import androidx.fragment.app.FragmentManager;

import java8.util.function.Function;

/** The top (latest) entry of a fragment manager's back stack. */
public final class TopBackStackEntryMapper implements Function<FragmentManager, FragmentManager.BackStackEntry> {
    public static final TopBackStackEntryMapper INSTANCE = new TopBackStackEntryMapper();

    @Override
    public final FragmentManager.BackStackEntry apply(FragmentManager manager) {
        return manager.getBackStackEntryAt(manager.K() - 1);
    }
}
