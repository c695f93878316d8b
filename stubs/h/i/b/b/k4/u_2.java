package h.i.b.b.k4;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the video player's ListenerSet (ExoPlayer 2, shrunk name): the player's listeners.
 * {@code a} adds one, {@code c} queues an event for all of them, {@code b} sends the queued events.
 * Events queued while others are being sent go out after them, in order. After a batch, each
 * listener gets the flags of the events it received (the player's onEvents).
 */
public final class u_2<T> {

    /** An event: what to call on one listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Called on a listener after a batch, with the flags of the events it received. */
    public interface IterationFinishedEvent<T> {
        void invoke(T listener, int[] flags);
    }

    private static final class Holder<T> {
        final T listener;
        final List<Integer> flags = new ArrayList<>();
        boolean removed;

        Holder(T listener) {
            this.listener = listener;
        }
    }

    private final CopyOnWriteArrayList<Holder<T>> holders = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Runnable> queued = new ArrayDeque<>();
    private final ArrayDeque<Runnable> sending = new ArrayDeque<>();
    private final IterationFinishedEvent<T> iterationFinished;

    public u_2(IterationFinishedEvent<T> iterationFinished) {
        this.iterationFinished = iterationFinished;
    }

    /** add. */
    public void a(T listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        for (Holder<T> holder : holders) {
            if (holder.listener.equals(listener)) {
                return;
            }
        }
        holders.add(new Holder<>(listener));
    }

    public void remove(T listener) {
        for (Holder<T> holder : holders) {
            if (holder.listener.equals(listener)) {
                holder.removed = true;
                holders.remove(holder);
            }
        }
    }

    public void clear() {
        for (Holder<T> holder : holders) {
            holder.removed = true;
        }
        holders.clear();
    }

    public int size() {
        return holders.size();
    }

    /** queueEvent: {@code flag} is the event's flag (the player's EVENT_*). */
    public void c(final int flag, final Event<T> event) {
        final List<Holder<T>> receivers = new ArrayList<>(holders);
        queued.add(new Runnable() {
            @Override
            public void run() {
                for (Holder<T> holder : receivers) {
                    if (!holder.removed) {
                        holder.flags.add(flag);
                        event.invoke(holder.listener);
                    }
                }
            }
        });
    }

    /** flushEvents. */
    public void b() {
        if (queued.isEmpty()) {
            return;
        }
        boolean nested = !sending.isEmpty();
        sending.addAll(queued);
        queued.clear();
        if (nested) {
            return;
        }
        while (!sending.isEmpty()) {
            sending.peekFirst().run();
            sending.removeFirst();
        }
        for (Holder<T> holder : holders) {
            if (holder.removed || holder.flags.isEmpty()) {
                continue;
            }
            int[] flags = new int[holder.flags.size()];
            for (int i = 0; i < flags.length; i++) {
                flags[i] = holder.flags.get(i);
            }
            holder.flags.clear();
            if (iterationFinished != null) {
                iterationFinished.invoke(holder.listener, flags);
            }
        }
    }
}
