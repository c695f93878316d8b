package com.google.android.gms.tasks;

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

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.setException(e);
        return task;
    }

    /** A task completed on the main looper with the given result. */
    public static <T> Task<T> completeOnMainLooper(final T result) {
        final Task<T> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.setResult(result);
            }
        });
        return task;
    }

    /** Runs the callable on the executor; the task gets its result or its exception. */
    public static <T> Task<T> call(Executor executor, final Callable<T> callable) {
        final Task<T> task = new Task<>();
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
    public static <T> Task<T> withTimeout(Task<T> source, long timeout, TimeUnit unit) {
        final Task<T> limited = new Task<>();
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable expire = new Runnable() {
            @Override
            public void run() {
                limited.setException(new TimeoutException());
            }
        };
        handler.postDelayed(expire, unit.toMillis(timeout));
        source.addOnCompleteListener(new OnCompleteListener<T>() {
            @Override
            public void onComplete(Task<T> task) {
                handler.removeCallbacks(expire);
                Exception e = task.getException();
                if (e != null) {
                    limited.setException(e);
                } else {
                    limited.setResult(task.getResult());
                }
            }
        });
        return limited;
    }
}
