package h.i.b.b.l4;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the shrunk holder of a "task with a time limit" helper that the files reach as
 * {@code s_2.d.a.d0} (video player package, shrunk name). It hands on to the play-services task
 * stand-in's {@link Tasks#withTimeout}.
 */
public final class s_2 {
    private s_2() {
    }

    public static final class d {
        private d() {
        }

        public static final class a {
            private a() {
            }

            /** A task that follows {@code task}, or fails with a TimeoutException after the time. */
            public static <T> Task<T> d0(Task<T> task, long timeout, TimeUnit unit) {
                return Tasks.withTimeout(task, timeout, unit);
            }
        }
    }
}
