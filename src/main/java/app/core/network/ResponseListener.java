package app.core.network;

import app.network.RequestCallback;

/** Receives a search answer. */
public interface ResponseListener<T> extends RequestCallback<T> {
}
