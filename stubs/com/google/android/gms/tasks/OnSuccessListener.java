package com.google.android.gms.tasks;

/** Stand-in for the play-services tasks OnSuccessListener: told the result of a task that succeeded. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
