package app.core.ui;

import androidx.fragment.app.FragmentManager;

import l.a.i0.g_2;

/** The top (latest) entry of a fragment manager's back stack. */
public final class TopBackStackEntryMapper implements g_2<FragmentManager, FragmentManager.BackStackEntry> {
    public static final TopBackStackEntryMapper INSTANCE = new TopBackStackEntryMapper();

    @Override
    public final FragmentManager.BackStackEntry apply(FragmentManager manager) {
        return manager.getBackStackEntryAt(manager.K() - 1);
    }
}
