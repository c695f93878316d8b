package com.prinorix.network.exception;

/** A request whose answer could not be read or that the service refused. */
public class DataRequestException extends Exception {
    private static final long serialVersionUID = 1L;

    public DataRequestException(String message) {
        super(message);
    }

    public DataRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
