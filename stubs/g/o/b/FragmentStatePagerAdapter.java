// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (the files name it g.o.b.FragmentStatePagerAdapter).
package g.o.b;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * A {@link PagerAdapter} whose pages are fragments from {@link #getItem}: each page the pager
 * keeps is added to the manager in the pager's container, each page it drops is removed, in one
 * transaction a pager update. With {@link #BEHAVIOR_SET_USER_VISIBLE_HINT} (0) only the current
 * page gets the user-visible hint; with {@link #BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT} (1) the
 * other pages are held at STARTED.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    /**
     * Pages are remembered by position only while they are attached. No saveState or restoreState
     * is overridden, so the pager's saved state holds none of the page fragments, unlike the
     * library's adapter, which saves each page's fragment state.
     */
    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final FragmentManager fragmentManager;

    private final int behavior;

    private FragmentTransaction curTransaction;

    private final ArrayList<Fragment> fragments = new ArrayList<>();

    private Fragment currentPrimaryItem;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public FragmentStatePagerAdapter(FragmentManager fm, int behavior) {
        this.fragmentManager = fm;
        this.behavior = behavior;
    }

    /** The fragment for the page at this position. */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragments.size() > position) {
            Fragment existing = fragments.get(position);
            if (existing != null) {
                return existing;
            }
        }
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragment.setMenuVisibility(false);
        if (behavior == BEHAVIOR_SET_USER_VISIBLE_HINT) {
            fragment.setUserVisibleHint(false);
        }
        fragments.set(position, fragment);
        curTransaction.add(container.getId(), fragment);
        if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            curTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
        return fragment;
    }

    /**
     * The page's fragment is removed without keeping its state, unlike the library, which stores
     * that state and restores it when the page is made again. Here a returning page starts fresh
     * from getItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, null);
        curTransaction.remove(fragment);
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == currentPrimaryItem) {
            return;
        }
        if (currentPrimaryItem != null) {
            currentPrimaryItem.setMenuVisibility(false);
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (curTransaction == null) {
                    curTransaction = fragmentManager.beginTransaction();
                }
                curTransaction.setMaxLifecycle(currentPrimaryItem, Lifecycle.State.STARTED);
            } else {
                currentPrimaryItem.setUserVisibleHint(false);
            }
        }
        if (fragment != null) {
            fragment.setMenuVisibility(true);
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (curTransaction == null) {
                    curTransaction = fragmentManager.beginTransaction();
                }
                curTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
        }
        currentPrimaryItem = fragment;
    }

    /** Carries out the update's adds and removes at once. */
    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            FragmentTransaction transaction = curTransaction;
            curTransaction = null;
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
