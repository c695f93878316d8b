package t.c.a;

/**
 * Stand-in for greenrobot's EventBus under the shrunk names the files call: {@code b()}
 * getDefault, {@code f} isRegistered, {@code g} post, {@code k} register, {@code m} unregister.
 * There is one bus: every call hands on to org.greenrobot.eventbus.EventBus.getDefault(), so events
 * posted here reach subscribers registered under the real name and the other way round.
 */
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private EventBus() {
    }

    /** getDefault. */
    public static EventBus b() {
        return DEFAULT;
    }

    private static org.greenrobot.eventbus.EventBus bus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    /** isRegistered. */
    public boolean f(Object subscriber) {
        return bus().isRegistered(subscriber);
    }

    /** post. */
    public void g(Object event) {
        bus().post(event);
    }

    /** register. */
    public void k(Object subscriber) {
        bus().register(subscriber);
    }

    /** unregister. */
    public void m(Object subscriber) {
        bus().unregister(subscriber);
    }
}
