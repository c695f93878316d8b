// Stand-in for androidx.lifecycle.LiveData: a value holder whose observers follow an owner's life.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one value and hands each new one to its observers. An observer tied to an owner is active
 * only while the owner is at least STARTED, gets the latest value when it becomes active (if it
 * has not seen it), and is removed when the owner is destroyed. {@link #postValue} hands the value
 * over on the main looper.
 */
public abstract class LiveData<T> {

    static final Object NOT_SET = new Object();

    private static final int START_VERSION = -1;

    private final Object postLock = new Object();

    private final Map<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();

    private volatile Object data;

    private volatile Object pendingData = NOT_SET;

    private int version;

    private int activeCount;

    private boolean dispatching;

    private boolean dispatchInvalidated;

    private Handler mainHandler;

    private final Runnable postValueRunnable = new Runnable() {
        @Override
        public void run() {
            Object value;
            synchronized (postLock) {
                value = pendingData;
                pendingData = NOT_SET;
            }
            @SuppressWarnings("unchecked")
            T cast = (T) value;
            setValue(cast);
        }
    };

    public LiveData(T value) {
        data = value;
        version = START_VERSION + 1;
    }

    public LiveData() {
        data = NOT_SET;
        version = START_VERSION;
    }

    /** Observes while {@code owner} is started; the observer goes away when the owner is destroyed. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        ObserverWrapper existing = observers.get(observer);
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    /** Observes always, until {@link #removeObserver} is called. */
    public void observeForever(Observer<? super T> observer) {
        assertMainThread("observeForever");
        ObserverWrapper existing = observers.get(observer);
        if (existing instanceof LifecycleBoundObserver) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        AlwaysActiveObserver wrapper = new AlwaysActiveObserver(observer);
        observers.put(observer, wrapper);
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = observers.remove(observer);
        if (removed == null) {
            return;
        }
        removed.detachObserver();
        removed.activeStateChanged(false);
    }

    /** Removes every observer tied to the given owner. */
    public void removeObservers(LifecycleOwner owner) {
        assertMainThread("removeObservers");
        for (Map.Entry<Observer<? super T>, ObserverWrapper> entry : new ArrayList<>(observers.entrySet())) {
            if (entry.getValue().isAttachedTo(owner)) {
                removeObserver(entry.getKey());
            }
        }
    }

    /** Hands the value to the main looper, which sets it; only the last of several posts is kept. */
    protected void postValue(T value) {
        boolean postTask;
        synchronized (postLock) {
            postTask = pendingData == NOT_SET;
            pendingData = value;
        }
        if (!postTask) {
            return;
        }
        synchronized (postLock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(postValueRunnable);
    }

    /** Sets the value (on the main thread) and tells the active observers. */
    protected void setValue(T value) {
        assertMainThread("setValue");
        version++;
        data = value;
        dispatchingValue(null);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value != NOT_SET ? (T) value : null;
    }


    public boolean isInitialized() {
        return data != NOT_SET;
    }

    int getVersion() {
        return version;
    }

    /** Called when the number of active observers goes from 0 to 1. */
    protected void onActive() {
    }

    /** Called when the number of active observers goes from 1 to 0. */
    protected void onInactive() {
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    private void considerNotify(ObserverWrapper observer) {
        if (!observer.active) {
            return;
        }
        if (!observer.shouldBeActive()) {
            observer.activeStateChanged(false);
            return;
        }
        if (observer.lastVersion >= version) {
            return;
        }
        observer.lastVersion = version;
        @SuppressWarnings("unchecked")
        T value = (T) data;
        observer.observer.onChanged(value);
    }

    private void dispatchingValue(ObserverWrapper initiator) {
        if (dispatching) {
            dispatchInvalidated = true;
            return;
        }
        dispatching = true;
        try {
            do {
                dispatchInvalidated = false;
                if (initiator != null) {
                    considerNotify(initiator);
                    initiator = null;
                } else {
                    List<ObserverWrapper> snapshot = new ArrayList<>(observers.values());
                    for (ObserverWrapper wrapper : snapshot) {
                        if (observers.get(wrapper.observer) != wrapper) {
                            continue;
                        }
                        considerNotify(wrapper);
                        if (dispatchInvalidated) {
                            break;
                        }
                    }
                }
            } while (dispatchInvalidated);
        } finally {
            dispatching = false;
        }
    }

    /**
     * onActive and onInactive are called straight from each change in this stub, unlike AndroidX,
     * which guards against the count changing again inside those callbacks and loops until it
     * settles.
     */
    private void changeActiveCounter(int change) {
        int previous = activeCount;
        activeCount += change;
        if (previous == 0 && activeCount > 0) {
            onActive();
        } else if (previous > 0 && activeCount == 0) {
            onInactive();
        }
    }

    private static void assertMainThread(String method) {
        // This stub skips the check when there is no main looper, unlike AndroidX, which always
        // asks its task executor whether the current thread is the main one.
        if (Looper.getMainLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    private abstract class ObserverWrapper {
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = START_VERSION;

        ObserverWrapper(Observer<? super T> observer) {
            this.observer = observer;
        }

        abstract boolean shouldBeActive();

        boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        void detachObserver() {
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == active) {
                return;
            }
            active = newActive;
            changeActiveCounter(active ? 1 : -1);
            if (active) {
                dispatchingValue(this);
            }
        }
    }

    private final class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            // The active state is updated once per event in this stub, unlike AndroidX, which
            // repeats the update until the owner's state stops changing during the call.
            activeStateChanged(shouldBeActive());
        }

        @Override
        boolean isAttachedTo(LifecycleOwner other) {
            return owner == other;
        }

        @Override
        void detachObserver() {
            owner.getLifecycle().removeObserver(this);
        }
    }

    private final class AlwaysActiveObserver extends ObserverWrapper {
        AlwaysActiveObserver(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        boolean shouldBeActive() {
            return true;
        }
    }
}
