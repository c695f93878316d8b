// Stand-in for androidx.fragment.app.FragmentTransaction: a list of fragment changes to commit.
package androidx.fragment.app;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/**
 * Records fragment changes (add, replace, remove, hide, show, detach, attach, max lifecycle)
 * that a commit hands to the fragment manager to run together; {@link BackStackRecord} is the
 * one made by a manager. Custom animations are kept but not run. Shrunk names:
 * {@code b(int, Fragment)} = add, {@code c(Op)} = addOp, {@code d(String)} = addToBackStack,
 * {@code e()} = commit, {@code f()} = commitAllowingStateLoss,
 * {@code h(int, Fragment, String, int)} = doAddOp, {@code i(Fragment)} = remove,
 * {@code j(int, Fragment, String)} = replace; fields {@code b_3}, {@code c}, {@code d},
 * {@code e} = the enter, exit, pop-enter and pop-exit animations.
 */
public abstract class FragmentTransaction {

    protected static final int OP_NULL = 0;
    protected static final int OP_ADD = 1;
    protected static final int OP_REPLACE = 2;
    protected static final int OP_REMOVE = 3;
    protected static final int OP_HIDE = 4;
    protected static final int OP_SHOW = 5;
    protected static final int OP_DETACH = 6;
    protected static final int OP_ATTACH = 7;
    protected static final int OP_SET_PRIMARY_NAV = 8;
    protected static final int OP_UNSET_PRIMARY_NAV = 9;
    protected static final int OP_SET_MAX_LIFECYCLE = 10;

    public static final int TRANSIT_NONE = 0;
    public static final int TRANSIT_UNSET = -1;
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;
    public static final int TRANSIT_FRAGMENT_CLOSE = 8194;
    public static final int TRANSIT_FRAGMENT_FADE = 4099;

    /** One change: a command and the fragment it applies to. */
    public static final class Op {
        int cmd;
        Fragment fragment;
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        int popExitAnim;
        Lifecycle.State oldMaxState;
        Lifecycle.State currentMaxState;
        /** The fragments a replace took out, put back when the change is popped. */
        ArrayList<Fragment> removed;

        public Op() {
        }

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.oldMaxState = Lifecycle.State.RESUMED;
            this.currentMaxState = Lifecycle.State.RESUMED;
        }

        Op(int cmd, Fragment fragment, Lifecycle.State state) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.oldMaxState = fragment.mMaxState;
            this.currentMaxState = state;
        }
    }

    protected final ArrayList<Op> ops = new ArrayList<>();

    /** Enter animation. */
    public int b_3;

    /** Exit animation. */
    public int c;

    /** Pop-enter animation. */
    public int d;

    /** Pop-exit animation. */
    public int e;

    protected int transition;

    protected boolean addToBackStack;

    protected boolean allowAddToBackStack = true;

    protected String name;

    protected boolean reorderingAllowed;

    protected Fragment primaryNavigationFragment;

    protected ArrayList<Runnable> commitRunnables;

    protected FragmentTransaction() {
    }

    void addOp(Op op) {
        ops.add(op);
        op.enterAnim = b_3;
        op.exitAnim = c;
        op.popEnterAnim = d;
        op.popExitAnim = e;
    }

    /** Shrunk name of addOp. */
    public void c(Op op) {
        addOp(op);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        doAddOp(0, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    /** Shrunk name of {@link #add(int, Fragment)}. */
    public FragmentTransaction b(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        doAddOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (fragment == null) {
            throw new NullPointerException("fragment is null");
        }
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment
                        + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (containerViewId == View.NO_ID) {
                throw new IllegalArgumentException("Can't add fragment " + fragment
                        + " with tag " + tag + " to container view with no id");
            }
            if (fragment.mFragmentId != 0 && fragment.mFragmentId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment
                        + ": was " + fragment.mFragmentId + " now " + containerViewId);
            }
            fragment.mContainerId = fragment.mFragmentId = containerViewId;
        }
        addOp(new Op(opcmd, fragment));
    }

    /** Shrunk name of doAddOp. */
    public void h(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        doAddOp(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    /** Shrunk name of {@link #replace(int, Fragment, String)}. */
    public FragmentTransaction j(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        addOp(new Op(OP_REMOVE, fragment));
        return this;
    }

    /** Shrunk name of {@link #remove}. */
    public FragmentTransaction i(Fragment fragment) {
        return remove(fragment);
    }

    public FragmentTransaction hide(Fragment fragment) {
        addOp(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        addOp(new Op(OP_SHOW, fragment));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        addOp(new Op(OP_DETACH, fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        addOp(new Op(OP_ATTACH, fragment));
        return this;
    }

    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        primaryNavigationFragment = fragment;
        return this;
    }

    /** Caps the fragment's lifecycle (at least CREATED) while it stays added. */
    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        if (state == Lifecycle.State.INITIALIZED || state == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Cannot set maximum Lifecycle below CREATED");
        }
        addOp(new Op(OP_SET_MAX_LIFECYCLE, fragment, state));
        return this;
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    /** Accepted and kept; no animation is run. */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return setCustomAnimations(enter, exit, 0, 0);
    }

    /** Accepted and kept; no animation is run. */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        b_3 = enter;
        c = exit;
        d = popEnter;
        e = popExit;
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        transition = transit;
        return this;
    }

    public FragmentTransaction setReorderingAllowed(boolean allowed) {
        reorderingAllowed = allowed;
        return this;
    }

    /** The change can be popped later; {@code name} names its back stack entry. */
    public FragmentTransaction addToBackStack(String name) {
        if (!allowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        addToBackStack = true;
        this.name = name;
        return this;
    }

    /** Shrunk name of {@link #addToBackStack}. */
    public FragmentTransaction d(String name) {
        return addToBackStack(name);
    }

    public boolean isAddToBackStackAllowed() {
        return allowAddToBackStack;
    }

    public FragmentTransaction disallowAddToBackStack() {
        if (addToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        allowAddToBackStack = false;
        return this;
    }

    /** Runs the runnable once this change has been carried out. */
    public FragmentTransaction runOnCommit(Runnable runnable) {
        disallowAddToBackStack();
        if (commitRunnables == null) {
            commitRunnables = new ArrayList<>();
        }
        commitRunnables.add(runnable);
        return this;
    }

    /** Hands the change to the manager's main-looper queue; returns the back stack id or -1. */
    public abstract int commit();

    /** Shrunk name of {@link #commit()}. */
    public int e() {
        return commit();
    }

    public abstract int commitAllowingStateLoss();

    /** Shrunk name of {@link #commitAllowingStateLoss()}. */
    public int f() {
        return commitAllowingStateLoss();
    }

    /** Carries the change out at once (it cannot go on the back stack). */
    public abstract void commitNow();

    public abstract void commitNowAllowingStateLoss();
}
