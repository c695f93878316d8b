// Stand-in for androidx.fragment.app.Fragment: a part of an activity's screen with its own lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import g.o.b.b0;
import g.o.b.o_2;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A fragment, moved by its {@link FragmentManager} along with its host: onAttach, onCreate,
 * onCreateView (its view goes into the container view with its container id), onViewCreated,
 * onActivityCreated, onStart, onResume, and back down onPause, onStop, onDestroyView, onDestroy,
 * onDetach. It has its own child manager, lifecycle, view lifecycle and ViewModels.
 *
 * <p>Shrunk names the app's files call: {@code q0()} = getActivity, {@code A1()} =
 * requireActivity, {@code t0()} = getContext, {@code B1()} = requireContext, {@code C1()} =
 * requireView, {@code s0()} = getChildFragmentManager, {@code C0()} = getParentFragmentManager,
 * {@code H0()} = getResources, {@code H1(Bundle)} = setArguments, {@code L0(int)} and
 * {@code M0(int, Object...)} = getString, {@code N0()} = getViewLifecycleOwner, {@code O0()} =
 * isAdded, {@code S1()} = startPostponedEnterTransition. Fields: {@code u_3} / {@code mArguments}
 * = the arguments, {@code T} / {@code mView} = the view (each pair is set together), {@code J} =
 * the parent fragment, {@code G} = the manager, {@code N} = hidden, {@code mCalled} = set by the
 * base callbacks (an override that skips super may set it; nothing checks it). The shrunk field
 * name {@code R} of mCalled cannot be served: it would hide the app's R class in every fragment.
 */
public class Fragment implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int mState = INITIALIZING;

    /** The arguments (same value as {@link #u_3}). */
    public Bundle mArguments;

    /** The arguments (same value as {@link #mArguments}). */
    public Bundle u_3;

    /** The arguments under a third name (same value as {@link #mArguments}). */
    public Bundle arguments;

    /** The view made by onCreateView (same value as {@link #T}). */
    public View mView;

    /** The view made by onCreateView (same value as {@link #mView}). */
    public View T;

    /** The parent fragment, when this is a child fragment. */
    public Fragment J;

    /** The manager this fragment is in. */
    public FragmentManager G;

    /** True while hidden. */
    public boolean N;

    /** Set by the base callbacks. */
    public boolean mCalled;

    FragmentActivity host;

    FragmentManager mChildFragmentManager = new b0();

    int mFragmentId;

    int mContainerId;

    String mTag;

    ViewGroup mContainer;

    boolean mAdded;

    boolean mRemoving;

    boolean mDetached;

    int mBackStackNesting;

    Lifecycle.State mMaxState = Lifecycle.State.RESUMED;

    Bundle mSavedFragmentState;

    private int contentLayoutId;

    private LayoutInflater layoutInflater;

    private LifecycleRegistry lifecycleRegistry;

    private FragmentViewLifecycleOwner viewLifecycleOwner;

    private ViewModelStore viewModelStore;

    private ViewModelProvider.Factory defaultFactory;

    private boolean userVisibleHint = true;

    private boolean menuVisible = true;

    private boolean hasMenu;

    private boolean retainInstance;

    public Fragment() {
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    /** A fragment whose default onCreateView inflates the given layout. */
    public Fragment(int contentLayoutId) {
        this();
        this.contentLayoutId = contentLayoutId;
    }

    // ----- arguments -----

    /** Sets the arguments; not allowed once the manager's state is saved. */
    public void setArguments(Bundle args) {
        if (G != null && G.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
        u_3 = args;
        arguments = args;
    }

    /** Shrunk name of {@link #setArguments}. */
    public void H1(Bundle args) {
        setArguments(args);
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    // ----- host, context and managers -----

    public final FragmentActivity getActivity() {
        return host;
    }

    /** Shrunk name of {@link #getActivity()}; null when the host is not an app-compat style activity. */
    public final o_2 q0() {
        return host instanceof o_2 ? (o_2) host : null;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** Shrunk name of {@link #requireActivity()}. */
    public final o_2 A1() {
        FragmentActivity activity = requireActivity();
        if (!(activity instanceof o_2)) {
            throw new IllegalStateException("Fragment " + this + " is hosted by " + activity
                    + ", which is not an AppCompatActivity.");
        }
        return (o_2) activity;
    }

    public Context getContext() {
        return host;
    }

    /** Shrunk name of {@link #getContext()}. */
    public Context t0() {
        return getContext();
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** Shrunk name of {@link #requireContext()}. */
    public final Context B1() {
        return requireContext();
    }

    public final Object getHost() {
        return host;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    /** Shrunk name of {@link #getResources()}. */
    public final Resources H0() {
        return getResources();
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    /** Shrunk name of {@link #getString(int)}. */
    public final String L0(int resId) {
        return getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /** Shrunk name of {@link #getString(int, Object...)}. */
    public final String M0(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final FragmentManager getParentFragmentManager() {
        if (G == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return G;
    }

    /** Shrunk name of {@link #getParentFragmentManager()}. */
    public final b0 C0() {
        return (b0) getParentFragmentManager();
    }

    /** The manager this fragment is in, or null. */
    public final FragmentManager getFragmentManager() {
        return G;
    }

    public final FragmentManager requireFragmentManager() {
        return getParentFragmentManager();
    }

    /** The manager of this fragment's own child fragments. */
    public final FragmentManager getChildFragmentManager() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return mChildFragmentManager;
    }

    /** Shrunk name of {@link #getChildFragmentManager()}. */
    public final b0 s0() {
        return (b0) getChildFragmentManager();
    }

    public final Fragment getParentFragment() {
        return J;
    }

    public final Fragment requireParentFragment() {
        if (J == null) {
            throw new IllegalStateException("Fragment " + this + " is not a child Fragment.");
        }
        return J;
    }

    public final int getId() {
        return mFragmentId;
    }

    public final String getTag() {
        return mTag;
    }

    // ----- state -----

    public final boolean isAdded() {
        return host != null && mAdded;
    }

    /** Shrunk name of {@link #isAdded()}. */
    public final boolean O0() {
        return isAdded();
    }

    public final boolean isDetached() {
        return mDetached;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isHidden() {
        return N;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    public final boolean isStateSaved() {
        return G != null && G.isStateSaved();
    }

    public final boolean isInLayout() {
        return false;
    }

    boolean isInBackStack() {
        return mBackStackNesting > 0;
    }

    void setHidden(boolean hidden) {
        N = hidden;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /** Shrunk name of {@link #requireView()}. */
    public final View C1() {
        return requireView();
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        this.hasMenu = hasMenu;
    }

    public void setMenuVisibility(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public boolean isMenuVisible() {
        return menuVisible && hasMenu;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void setRetainInstance(boolean retain) {
        retainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return retainInstance;
    }

    public void postponeEnterTransition() {
    }

    /** No transitions are run, so there is nothing to start. */
    public void startPostponedEnterTransition() {
    }

    /** Shrunk name of {@link #startPostponedEnterTransition()}. */
    public void S1() {
        startPostponedEnterTransition();
    }

    // ----- lifecycle, view lifecycle, ViewModels -----

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The lifecycle of the current view: from onCreateView to onDestroyView. */
    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when "
                    + "getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        return viewLifecycleOwner;
    }

    /** Shrunk name of {@link #getViewLifecycleOwner()}. */
    public LifecycleOwner N0() {
        getViewLifecycleOwner();
        return viewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (G == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (defaultFactory == null) {
            Application application = host != null ? host.getApplication() : null;
            defaultFactory = application != null
                    ? new ViewModelProvider.AndroidViewModelFactory(application)
                    : ViewModelProvider.NewInstanceFactory.getInstance();
        }
        return defaultFactory;
    }

    public final LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) {
            return performGetLayoutInflater(null);
        }
        return layoutInflater;
    }

    /** The inflater onCreateView gets; the host activity's by default. */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (host == null) {
            throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
        }
        return host.getLayoutInflater().cloneInContext(host);
    }

    LayoutInflater performGetLayoutInflater(Bundle savedInstanceState) {
        layoutInflater = onGetLayoutInflater(savedInstanceState);
        return layoutInflater;
    }

    // ----- activities and permissions through the host -----

    public void startActivity(Intent intent) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host != null && host.shouldShowRequestPermissionRationale(permission);
    }

    // ----- the callbacks (overridden by fragments) -----

    public void onAttach(Context context) {
        mCalled = true;
        if (host != null) {
            onAttach((Activity) host);
        }
    }

    /** Older form of {@link #onAttach(Context)}, called from it. */
    public void onAttach(Activity activity) {
        mCalled = true;
    }

    public void onAttachFragment(Fragment childFragment) {
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    /** Inflates the layout given to the constructor, if any; null otherwise. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentLayoutId != 0) {
            return inflater.inflate(contentLayoutId, container, false);
        }
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    public void onLowMemory() {
        mCalled = true;
    }

    // ----- driven by the manager -----

    void performAttach(FragmentActivity host, FragmentManager manager, Fragment parent) {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            // Added again after it was destroyed: a fresh lifecycle.
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        if (mChildFragmentManager.destroyed || mChildFragmentManager.host != null) {
            mChildFragmentManager = new b0();
        }
        this.host = host;
        this.G = manager;
        this.J = parent;
        mChildFragmentManager.attachController(host, this);
        mCalled = false;
        onAttach((Context) host);
        mState = ATTACHED;
        if (parent != null) {
            parent.onAttachFragment(this);
        }
    }

    void performCreate(Bundle savedInstanceState) {
        mChildFragmentManager.noteStateNotSaved();
        mState = CREATED;
        mCalled = false;
        onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mChildFragmentManager.dispatchCreate();
    }

    void performCreateViewAndActivityCreated(ViewGroup container) {
        mContainer = container;
        Bundle state = mSavedFragmentState;
        LayoutInflater inflater = performGetLayoutInflater(state);
        mChildFragmentManager.noteStateNotSaved();
        viewLifecycleOwner = new FragmentViewLifecycleOwner();
        View view = onCreateView(inflater, container, state);
        mView = view;
        T = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            if (N) {
                view.setVisibility(View.GONE);
            }
            onViewCreated(view, state);
        } else {
            viewLifecycleOwner = null;
        }
        mState = VIEW_CREATED;
        mCalled = false;
        onActivityCreated(state);
        mChildFragmentManager.dispatchActivityCreated();
        onViewStateRestored(state);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
    }

    void performStart() {
        mChildFragmentManager.noteStateNotSaved();
        mChildFragmentManager.execPendingActions();
        mState = STARTED;
        mCalled = false;
        onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        mChildFragmentManager.dispatchStart();
    }

    void performResume() {
        mChildFragmentManager.noteStateNotSaved();
        mChildFragmentManager.execPendingActions();
        mState = RESUMED;
        mCalled = false;
        onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        mChildFragmentManager.dispatchResume();
    }

    void performPause() {
        mChildFragmentManager.dispatchPause();
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mState = STARTED;
        mCalled = false;
        onPause();
    }

    void performStop() {
        mChildFragmentManager.dispatchStop();
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mState = VIEW_CREATED;
        mCalled = false;
        onStop();
    }

    void performDestroyView() {
        mChildFragmentManager.dispatchDestroyView();
        if (viewLifecycleOwner != null
                && viewLifecycleOwner.registry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        mState = CREATED;
        mCalled = false;
        onDestroyView();
        View view = mView;
        if (view != null && mContainer != null && view.getParent() == mContainer) {
            mContainer.removeView(view);
        }
        mContainer = null;
        mView = null;
        T = null;
        viewLifecycleOwner = null;
        layoutInflater = null;
    }

    void performDestroy() {
        mChildFragmentManager.dispatchDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mState = ATTACHED;
        mCalled = false;
        onDestroy();
        if (viewModelStore != null && (host == null || !host.isChangingConfigurations())) {
            viewModelStore.clear();
            viewModelStore = null;
        }
    }

    void performDetach() {
        mState = INITIALIZING;
        mCalled = false;
        onDetach();
        layoutInflater = null;
        if (!mChildFragmentManager.destroyed) {
            mChildFragmentManager.dispatchDestroy();
        }
        host = null;
        J = null;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append(getClass().getSimpleName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(this))).append('}');
        if (mFragmentId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(mFragmentId));
        }
        if (mTag != null) {
            sb.append(" tag=").append(mTag);
        }
        return sb.toString();
    }

    /** The lifecycle of a fragment's view. */
    final class FragmentViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
