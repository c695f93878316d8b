/*
 * Hands the callback and the result class to ResponseHandler and keeps the key of the request it
 * answers in a public field.
 */
package app.api.request;

import app.core.network.request.ResponseHandler;
import app.network.RequestCallback;
import app.style.RequestKey;

/** Reads an endpoint's answer as the given class. */
public class SectionResponseHandler<T> extends ResponseHandler<T> {
    public final RequestKey requestKey;

    public SectionResponseHandler(Class<T> type, RequestCallback<T> callback, RequestKey requestKey) {
        super(callback, type);
        this.requestKey = requestKey;
    }
}
