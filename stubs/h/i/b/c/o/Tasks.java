package h.i.b.c.o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the play-services Tasks helpers: make tasks that are already done, run a callable
 * on an executor as a task, and give a task a time limit (measured on the main looper's clock).
 */
public final class Tasks {
    private Tasks() {
    }

    public static <T> g_2<T> forResult(T result) {
        g_2<T> task = new g_2<>();
        task.setResult(result);
        return task;
    }

    public static <T> g_2<T> forException(Exception e) {
        g_2<T> task = new g_2<>();
        task.setException(e);
        return task;
    }

    /** A task completed on the main looper with the given result. */
    public static <T> g_2<T> completeOnMainLooper(final T result) {
        final g_2<T> task = new g_2<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.setResult(result);
            }
        });
        return task;
    }

    /** Runs the callable on the executor; the task gets its result or its exception. */
    public static <T> g_2<T> call(Executor executor, final Callable<T> callable) {
        final g_2<T> task = new g_2<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            }
        });
        return task;
    }

    /** A task that follows the given one, or fails with a TimeoutException when the time runs out. */
    public static <T> g_2<T> withTimeout(g_2<T> source, long timeout, TimeUnit unit) {
        final g_2<T> limited = new g_2<>();
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable expire = new Runnable() {
            @Override
            public void run() {
                limited.setException(new TimeoutException());
            }
        };
        handler.postDelayed(expire, unit.toMillis(timeout));
        source.b(new c<T>() {
            @Override
            public void a(g_2<T> task) {
                handler.removeCallbacks(expire);
                Exception e = task.getException();
                if (e != null) {
                    limited.setException(e);
                } else {
                    limited.setResult(task.l());
                }
            }
        });
        return limited;
    }
}
