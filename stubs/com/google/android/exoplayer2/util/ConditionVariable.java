package com.google.android.exoplayer2.util;

/**
 * Stand-in for the video player's ConditionVariable (ExoPlayer 2): a gate that is closed until
 * {@link #open} is called. {@code a} is blockUninterruptible: waits until the gate is open.
 */
public final class ConditionVariable {
    private boolean isOpen;

    public synchronized void open() {
        isOpen = true;
        notifyAll();
    }

    /** blockUninterruptible. */
    public synchronized void a() {
        boolean interrupted = false;
        while (!isOpen) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
