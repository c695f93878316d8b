// Stand-in for androidx.lifecycle.LifecycleRegistry: a Lifecycle that its owner moves by hand.
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds an owner's state and tells each observer, in the order they were added, of every event
 * that takes it from its own state to the registry's: up one step at a time on the way up, and
 * down (newest observer first) on the way down. An observer added late is brought up to the
 * current state at once.
 */
public class LifecycleRegistry extends Lifecycle {

    /**
     * The owner is held by a strong reference in this stub, unlike the AndroidX registry, which
     * keeps it weakly and throws IllegalStateException once the owner has been garbage collected.
     */
    private final LifecycleOwner owner;

    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();

    private State state = State.INITIALIZED;

    private boolean syncing;

    private boolean syncAgain;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        moveToState(next);
    }

    /** Older name of {@link #setCurrentState}. */
    public void markState(State next) {
        setCurrentState(next);
    }

    public void handleLifecycleEvent(Event event) {
        moveToState(event.getTargetState());
    }

    public int getObserverCount() {
        return observers.size();
    }

    /**
     * Neither this method nor moveToState checks the calling thread in this stub, unlike the
     * AndroidX registry made by its public constructor, which throws when used off the main
     * thread.
     */
    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observer == null || observers.containsKey(observer)) {
            return;
        }
        ObserverWithState entry = new ObserverWithState(observer,
                state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, entry);
        // Bring it up to the current state (the registry may move while it is told).
        while (observers.get(observer) == entry && entry.state.compareTo(state) < 0) {
            Event up = Event.upFrom(entry.state);
            if (up == null) {
                break;
            }
            entry.dispatch(owner, up);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    private void moveToState(State next) {
        if (state == next) {
            return;
        }
        if (state == State.INITIALIZED && next == State.DESTROYED) {
            throw new IllegalStateException("no event down from INITIALIZED in " + owner);
        }
        state = next;
        if (syncing) {
            syncAgain = true;
            return;
        }
        syncing = true;
        try {
            do {
                syncAgain = false;
                sync();
            } while (syncAgain);
        } finally {
            syncing = false;
        }
    }

    private void sync() {
        // Down: newest observers first.
        List<ObserverWithState> snapshot = new ArrayList<>(observers.values());
        for (int i = snapshot.size() - 1; i >= 0 && !syncAgain; i--) {
            ObserverWithState entry = snapshot.get(i);
            while (!syncAgain && observers.get(entry.observer) == entry && entry.state.compareTo(state) > 0) {
                Event down = Event.downFrom(entry.state);
                if (down == null) {
                    break;
                }
                entry.dispatch(owner, down);
            }
        }
        // Up: oldest observers first.
        snapshot = new ArrayList<>(observers.values());
        for (int i = 0; i < snapshot.size() && !syncAgain; i++) {
            ObserverWithState entry = snapshot.get(i);
            while (!syncAgain && observers.get(entry.observer) == entry && entry.state.compareTo(state) < 0) {
                Event up = Event.upFrom(entry.state);
                if (up == null) {
                    break;
                }
                entry.dispatch(owner, up);
            }
        }
    }

    /** An observer and the state it was last told of. */
    static final class ObserverWithState {
        final LifecycleObserver observer;
        State state;

        ObserverWithState(LifecycleObserver observer, State state) {
            this.observer = observer;
            this.state = state;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            state = event.getTargetState();
            deliver(observer, owner, event);
        }
    }

    static void deliver(LifecycleObserver observer, LifecycleOwner owner, Event event) {
        if (observer instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver d = (DefaultLifecycleObserver) observer;
            switch (event) {
                case ON_CREATE:
                    d.onCreate(owner);
                    break;
                case ON_START:
                    d.onStart(owner);
                    break;
                case ON_RESUME:
                    d.onResume(owner);
                    break;
                case ON_PAUSE:
                    d.onPause(owner);
                    break;
                case ON_STOP:
                    d.onStop(owner);
                    break;
                case ON_DESTROY:
                    d.onDestroy(owner);
                    break;
                default:
                    break;
            }
        }
        if (observer instanceof LifecycleEventObserver) {
            ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        }
        if (!(observer instanceof DefaultLifecycleObserver) && !(observer instanceof LifecycleEventObserver)) {
            deliverAnnotated(observer, owner, event);
        }
    }

    /** Calls the observer's methods marked {@link OnLifecycleEvent} for this event or ON_ANY. */
    private static void deliverAnnotated(LifecycleObserver observer, LifecycleOwner owner, Event event) {
        for (Class<?> c = observer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                OnLifecycleEvent mark = method.getAnnotation(OnLifecycleEvent.class);
                if (mark == null || (mark.value() != event && mark.value() != Event.ON_ANY)) {
                    continue;
                }
                method.setAccessible(true);
                Class<?>[] params = method.getParameterTypes();
                try {
                    if (params.length == 0) {
                        method.invoke(observer);
                    } else if (params.length == 1) {
                        method.invoke(observer, owner);
                    } else {
                        method.invoke(observer, owner, event);
                    }
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
