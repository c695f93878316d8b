package t.c.a;

/**
 * Stand-in for greenrobot's EventBus under its other shrunk name ({@code t.c.a.c.b()} =
 * getDefault): it hands on to the one bus, {@link EventBus}.
 */
public final class c {
    private c() {
    }

    /** getDefault. */
    public static EventBus b() {
        return EventBus.b();
    }
}
