package com.google.android.gms.tasks;

/**
 * Stand-in for the play-services tasks OnCompleteListener under its own name.
 * {@code onComplete} runs on the main looper once the task is complete.
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
