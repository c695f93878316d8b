package com.google.android.gms.tasks;

/** Stand-in for the play-services tasks OnFailureListener: told the exception of a task that failed. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
