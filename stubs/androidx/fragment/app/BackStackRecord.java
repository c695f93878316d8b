// Stand-in for androidx.fragment.app.BackStackRecord: a FragmentManager's transaction.
package androidx.fragment.app;

import java.util.ArrayList;

import g.o.b.k0;

/**
 * A transaction of one manager ({@code q}); once committed with addToBackStack it is also the
 * back stack entry that a pop undoes. It carries out its changes through the manager.
 */
public class BackStackRecord extends k0 implements FragmentManager.BackStackEntry, FragmentManager.OpGenerator {

    /** The manager this transaction belongs to. */
    public final FragmentManager q;

    int index = -1;

    boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.q = manager;
    }

    @Override
    public int getId() {
        return index;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int commit() {
        return commitInternal(false);
    }

    @Override
    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    @Override
    public void commitNow() {
        disallowAddToBackStack();
        q.execSingleAction(this, false);
    }

    @Override
    public void commitNowAllowingStateLoss() {
        disallowAddToBackStack();
        q.execSingleAction(this, true);
    }

    int commitInternal(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        index = addToBackStack ? q.allocBackStackIndex() : -1;
        q.enqueueAction(this, allowStateLoss);
        return index;
    }

    void markCommitted() {
        committed = true;
    }

    /** Runs this transaction (as the manager's queued action). */
    @Override
    public boolean execute() {
        executeOps();
        if (addToBackStack) {
            // Counted in the back stack before the states move, so what it took out only loses its view.
            q.addBackStackState(this);
        }
        q.moveToState(q.curState, true);
        if (commitRunnables != null) {
            for (Runnable runnable : commitRunnables) {
                runnable.run();
            }
            commitRunnables = null;
        }
        return addToBackStack;
    }

    void executeOps() {
        for (Op op : ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    q.addFragment(f);
                    break;
                case OP_REPLACE: {
                    // AndroidX splits a replace into separate remove and add ops before running
                    // them. This stub does the replace here instead: it removes every added
                    // fragment with the same container id, keeping them in added-list order in
                    // op.removed so that executePopOps can add them back.
                    op.removed = new ArrayList<>();
                    boolean alreadyAdded = false;
                    ArrayList<Fragment> added = new ArrayList<>(q.added);
                    for (int i = added.size() - 1; i >= 0; i--) {
                        Fragment old = added.get(i);
                        if (old.mContainerId != f.mContainerId) {
                            continue;
                        }
                        if (old == f) {
                            alreadyAdded = true;
                        } else {
                            op.removed.add(0, old);
                            q.removeFragment(old);
                        }
                    }
                    if (!alreadyAdded) {
                        q.addFragment(f);
                    }
                    break;
                }
                case OP_REMOVE:
                    q.removeFragment(f);
                    break;
                case OP_HIDE:
                    q.hideFragment(f);
                    break;
                case OP_SHOW:
                    q.showFragment(f);
                    break;
                case OP_DETACH:
                    q.detachFragment(f);
                    break;
                case OP_ATTACH:
                    q.attachFragment(f);
                    break;
                case OP_SET_MAX_LIFECYCLE:
                    f.mMaxState = op.currentMaxState;
                    break;
                default:
                    break;
            }
        }
        if (primaryNavigationFragment != null) {
            q.primaryNavigationFragment = primaryNavigationFragment;
        }
    }

    /** Undoes this transaction, last change first. */
    void executePopOps() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    q.removeFragment(f);
                    break;
                case OP_REPLACE:
                    q.removeFragment(f);
                    if (op.removed != null) {
                        for (Fragment old : op.removed) {
                            q.addFragment(old);
                        }
                    }
                    break;
                case OP_REMOVE:
                    q.addFragment(f);
                    break;
                case OP_HIDE:
                    q.showFragment(f);
                    break;
                case OP_SHOW:
                    q.hideFragment(f);
                    break;
                case OP_DETACH:
                    q.attachFragment(f);
                    break;
                case OP_ATTACH:
                    q.detachFragment(f);
                    break;
                case OP_SET_MAX_LIFECYCLE:
                    f.mMaxState = op.oldMaxState;
                    break;
                default:
                    break;
            }
        }
    }

    /** Counts (or uncounts) this entry in each of its fragments' back stack nesting. */
    void bumpBackStackNesting(int amount) {
        // AndroidX skips this count for a transaction that is not added to the back stack. This
        // stub counts every op's fragment whatever addToBackStack is, and also counts the
        // fragments that a replace took out.
        for (Op op : ops) {
            if (op.fragment != null) {
                op.fragment.mBackStackNesting += amount;
            }
            if (op.removed != null) {
                for (Fragment old : op.removed) {
                    old.mBackStackNesting += amount;
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("BackStackEntry{").append(Integer.toHexString(System.identityHashCode(this)));
        if (index >= 0) {
            sb.append(" #").append(index);
        }
        if (name != null) {
            sb.append(' ').append(name);
        }
        return sb.append('}').toString();
    }
}
