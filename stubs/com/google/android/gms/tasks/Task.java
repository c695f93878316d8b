package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the play-services Task: a result that comes later. Listeners added with
 * addOnCompleteListener and addOnFailureListener run on the main looper; addOnSuccessListener runs
 * on the given executor. The task is completed once, by {@link #setResult} or {@link #setException} (or through
 * {@link Tasks}).
 */
public class Task<T> {
    /** Runs work on the main looper; the default place for listeners. */
    public static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** addOnCompleteListener: runs on the main looper once the task is complete. */
    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        return whenComplete(MAIN_THREAD, new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }

    /** addOnSuccessListener on the given executor. */
    public Task<T> addOnSuccessListener(Executor executor, final OnSuccessListener<? super T> listener) {
        return whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                if (isSuccessful()) {
                    listener.onSuccess(getResultNow());
                }
            }
        });
    }

    /** addOnFailureListener: runs on the main looper if the task fails. */
    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        return whenComplete(MAIN_THREAD, new Runnable() {
            @Override
            public void run() {
                Exception e = getException();
                if (e != null) {
                    listener.onFailure(e);
                }
            }
        });
    }

    /** getResult: the result; fails if the task is not complete or has failed. */
    public T getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Completes the task with a result; false if it was already complete. */
    public boolean setResult(T value) {
        return finish(value, null);
    }

    /** Completes the task with a failure; false if it was already complete. */
    public boolean setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return finish(null, e);
    }

    private T getResultNow() {
        synchronized (lock) {
            return result;
        }
    }

    private boolean finish(T value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    private Task<T> whenComplete(final Executor executor, final Runnable action) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                executor.execute(action);
            }
        };
        boolean now;
        synchronized (lock) {
            now = complete;
            if (!now) {
                pending.add(dispatch);
            }
        }
        if (now) {
            dispatch.run();
        }
        return this;
    }
}
