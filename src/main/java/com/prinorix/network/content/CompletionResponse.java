package com.prinorix.network.content;

/**
 * The answer to a sent form: whether it was accepted, and a message to show.
 */
public class CompletionResponse {
    private boolean completed;
    private String message;

    public boolean isCompleted() {
        return completed;
    }

    public String getMessage() {
        return message;
    }
}
