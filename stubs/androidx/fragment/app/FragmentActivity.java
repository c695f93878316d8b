// Stand-in for androidx.fragment.app.FragmentActivity: an Activity that hosts fragments.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;
import java.util.Map;

import g.o.b.b0;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleOwner;

/**
 * An {@link Activity} that hosts fragments: its onCreate, onStart, onResume (post-resume),
 * onPause, onStop and onDestroy move its {@link FragmentManager}'s fragments along; Back pops the
 * fragment back stack first. It is a lifecycle owner (field {@code q} is its registry) and keeps
 * ViewModels, across a configuration change too. Shrunk name: {@code C()} =
 * {@link #getSupportFragmentManager()}.
 */
public class FragmentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    final FragmentManager mFragments = new b0();

    /** This activity's lifecycle registry. */
    public LifecycleRegistry q = new LifecycleRegistry(this);

    private ViewModelStore viewModelStore;

    private ViewModelProvider.Factory defaultFactory;

    private boolean created;

    private boolean lifecycleHooked;

    private final Map<Integer, Fragment> pendingFragmentRequests = new HashMap<>();

    private int nextRequestIndex = 1;

    /** Moves the registry at the points the framework reports: after create/start/resume, before the rest. */
    private final Application.ActivityLifecycleCallbacks lifecycleDispatcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            if (activity == FragmentActivity.this) {
                q.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            }
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            if (activity == FragmentActivity.this) {
                q.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            if (activity == FragmentActivity.this) {
                q.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            if (activity == FragmentActivity.this) {
                q.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            if (activity == FragmentActivity.this) {
                q.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            if (activity == FragmentActivity.this) {
                q.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    /** Shrunk name of {@link #getSupportFragmentManager()}. */
    public b0 C() {
        return (b0) mFragments;
    }

    @Override
    public Lifecycle getLifecycle() {
        return q;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (getApplication() == null) {
            throw new IllegalStateException("Your activity is not yet attached to the Application instance. "
                    + "You can't request ViewModel before onCreate call.");
        }
        if (viewModelStore == null) {
            Object last = getLastNonConfigurationInstance();
            if (last instanceof NonConfigurationInstances) {
                viewModelStore = ((NonConfigurationInstances) last).viewModelStore;
            }
            if (viewModelStore == null) {
                viewModelStore = new ViewModelStore();
            }
        }
        return viewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (defaultFactory == null) {
            defaultFactory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        }
        return defaultFactory;
    }

    /** Keeps the ViewModels for the activity that replaces this one after a configuration change. */
    @Override
    public Object onRetainNonConfigurationInstance() {
        ViewModelStore store = viewModelStore;
        if (store == null) {
            Object last = getLastNonConfigurationInstance();
            if (last instanceof NonConfigurationInstances) {
                store = ((NonConfigurationInstances) last).viewModelStore;
            }
        }
        if (store == null) {
            return null;
        }
        NonConfigurationInstances kept = new NonConfigurationInstances();
        kept.viewModelStore = store;
        return kept;
    }

    static final class NonConfigurationInstances {
        ViewModelStore viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!lifecycleHooked) {
            lifecycleHooked = true;
            registerActivityLifecycleCallbacks(lifecycleDispatcher);
        }
        if (mFragments.host == null && !mFragments.destroyed) {
            mFragments.attachController(this, null);
        }
        super.onCreate(savedInstanceState);
        mFragments.dispatchCreate();
    }

    @Override
    protected void onStart() {
        // onCreate has returned by now (in case the framework did not report it).
        if (!q.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            q.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        super.onStart();
        if (!created) {
            created = true;
            mFragments.dispatchActivityCreated();
        }
        mFragments.noteStateNotSaved();
        mFragments.execPendingActions();
        mFragments.dispatchStart();
    }

    @Override
    protected void onResume() {
        if (!q.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            q.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        super.onResume();
        mFragments.noteStateNotSaved();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.execPendingActions();
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        q.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
        mFragments.dispatchPause();
    }

    @Override
    protected void onStop() {
        q.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
        mFragments.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        q.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
        mFragments.dispatchDestroy();
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragments.E = true;
    }

    /** Pops the fragment back stack first; with nothing to pop, the activity goes back as usual. */
    @Override
    public void onBackPressed() {
        if (!mFragments.isStateSaved() && mFragments.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }

    /** Called when a fragment is attached to this activity's manager. */
    public void onAttachFragment(Fragment fragment) {
    }

    // ----- results and permissions asked by fragments -----

    private int allocRequestIndex(Fragment fragment) {
        int index = nextRequestIndex;
        while (pendingFragmentRequests.containsKey(index)) {
            index = index % 0x7fff + 1;
        }
        nextRequestIndex = index % 0x7fff + 1;
        pendingFragmentRequests.put(index, fragment);
        return index;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int index = allocRequestIndex(fragment);
        startActivityForResult(intent, (index << 16) + (requestCode & 0xffff));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int index = allocRequestIndex(fragment);
        requestPermissions(permissions, (index << 16) + (requestCode & 0xffff));
    }

    /** Hands a result asked for by a fragment to that fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mFragments.noteStateNotSaved();
        int index = requestCode >> 16;
        if (index != 0) {
            Fragment fragment = pendingFragmentRequests.remove(index);
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Hands a permission result asked for by a fragment to that fragment. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = (requestCode >> 16) & 0xffff;
        if (index != 0) {
            Fragment fragment = pendingFragmentRequests.remove(index);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
